package com.welnezo.development.tracking

/**
 * Records the tracked events for the event log.
 */
interface DebugEventsRecorder {
    fun track(event: Any)

    /** One recorded event: its type and what was sent. */
    data class RecordedEvent(val title: String, val details: String)
}
