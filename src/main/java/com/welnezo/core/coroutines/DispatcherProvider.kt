/*
 * Hands out the main and IO coroutine dispatchers as injectable properties.
 */
package com.welnezo.core.coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app runs on. */
class DispatcherProvider @Inject constructor() {
    val main: CoroutineDispatcher = Dispatchers.Main
    val io: CoroutineDispatcher = Dispatchers.IO
    /**
     * The same dispatcher as io, under an upper-case name.
     */
    val IO: CoroutineDispatcher get() = io
}
