package com.welnezo.core.tracking

import android.content.Context

/**
 * An event that can show itself in the event log.
 */
interface TrackingEvent {
    fun asLog(context: Context): LogEntry

    /** One line of the event log: the event's type, name and attributes. */
    data class LogEntry(val type: String, val event: String, val attributes: String)
}
