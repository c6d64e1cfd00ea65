package com.welnezo.development.tracking

/**
 * Logs debug events of the tracking.
 */
interface DebugTrackingEventLogger {
    fun log(title: String, message: String)
}
