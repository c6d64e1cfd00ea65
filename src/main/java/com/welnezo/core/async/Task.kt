/*
 * Monitoring tasks are told apart by key and are run through the suspending execute.
 */
package com.welnezo.core.async

/** Work the app runs in the background, apart from any screen. */
interface Task {
    /** A task the app starts with; [key] names it. */
    interface Monitoring {
        val key: String

        suspend fun execute()
    }
}
