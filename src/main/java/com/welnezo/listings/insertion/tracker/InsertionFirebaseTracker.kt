/*
 * Turns an InsertionEvent into one FirebaseEvent named "insertion" and hands it to the injected
 * EventDispatcher; track builds the parameter map anew on each call.
 */
package com.welnezo.listings.insertion.tracker

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.insertion.InsertionEvent
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import javax.inject.Inject

class InsertionFirebaseTracker @Inject constructor(
    private val dispatcher: EventDispatcher
) {

    /**
     * Keys are fixed, and each value is the trackingName of the event's user, type and method.
     */
    private fun buildParams(event: InsertionEvent) = mapOf(
        PARAM_USER to event.user.trackingName,
        PARAM_TYPE to event.type.trackingName,
        PARAM_METHOD to event.method.trackingName
    )

    fun track(event: InsertionEvent) {
        dispatcher.dispatch(
            FirebaseEvent(
                NAME_INSERTION,
                buildParams(event)
            )
        )
    }

    companion object {
        private const val NAME_INSERTION = "insertion"
        private const val PARAM_USER = "user"
        private const val PARAM_TYPE = "type"
        private const val PARAM_METHOD = "method"
    }
}
