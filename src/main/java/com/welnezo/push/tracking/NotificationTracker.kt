/*
 * Turns the delivery of one of the app's own notifications into a Firebase event and hands it to
 * the event dispatcher.
 */
package com.welnezo.push.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import com.welnezo.push.notifications.SystemNotificationType
import javax.inject.Inject

/**
 * Tracks the app's own notifications.
 */
class NotificationTracker @Inject constructor(private val dispatcher: EventDispatcher) {
    /**
     * The type is sent as its lower-cased enum name, so a constant FOO_BAR becomes "foo_bar".
     */
    fun delivered(type: SystemNotificationType) =
        dispatcher.dispatch(FirebaseEvent("notification_delivered", mapOf("type" to type.name.lowercase())))
}
