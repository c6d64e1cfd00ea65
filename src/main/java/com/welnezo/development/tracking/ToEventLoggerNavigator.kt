package com.welnezo.development.tracking

/**
 * Opens the event log.
 */
interface ToEventLoggerNavigator {
    fun toEventLogger()
}
