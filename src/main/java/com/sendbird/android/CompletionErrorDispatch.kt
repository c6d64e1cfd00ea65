/*
 * Delivers the stored, possibly null, exception to a CompletionHandler; any other argument type
 * makes the cast throw.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

internal class CompletionErrorDispatch(
    private val sendbirdException: SendbirdException?
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        val handler = p1 as CompletionHandler
        handler.onResult(sendbirdException)
    }
}
