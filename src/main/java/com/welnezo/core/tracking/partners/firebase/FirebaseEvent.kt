/*
 * Holds a Firebase event name with its attributes and formats them as a debug log entry.
 */
package com.welnezo.core.tracking.partners.firebase

import android.content.Context
import com.welnezo.core.tracking.TrackingEvent

data class FirebaseEvent(
    val eventName: String,
    val attributes: Map<String, Any> = emptyMap()
) : TrackingEvent {

    override fun asLog(context: Context): TrackingEvent.LogEntry =
        TrackingEvent.LogEntry(
            type = FirebaseEvent::class.java.simpleName,
            event = eventName,
            attributes = attributes
                .map { "${it.key}: ${it.value}\n" }
                .joinToString(separator = "")
        )
}
