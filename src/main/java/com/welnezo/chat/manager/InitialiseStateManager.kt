/*
 * Holds one in-memory flag in a singleton, set through publishUiKitInitialiseChanges. It starts
 * false on every process start.
 */
package com.welnezo.chat.manager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the chat UI kit has started.
 */
@Singleton
class InitialiseStateManager @Inject constructor() {
    var isUiKitInitialised = false
        private set

    fun publishUiKitInitialiseChanges(initialised: Boolean) {
        isUiKitInitialised = initialised
    }
}
