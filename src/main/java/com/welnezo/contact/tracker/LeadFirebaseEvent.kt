package com.welnezo.contact.tracker

import com.welnezo.core.tracking.partners.firebase.FirebaseEvent

/**
 * Builds the "enquiry" FirebaseEvent for a lead of the given type on the given listing.
 */
private val leadEventBuilder: (LeadFirebaseEventType, String) -> FirebaseEvent =
    { leadType, listingId ->
        FirebaseEvent(
            "enquiry",
            mapOf(
                "type" to leadType.typeName,
                "listing_id" to listingId,
            )
        )
    }

/**
 * Exposes the private builder; each invocation builds a fresh "enquiry" event carrying type and
 * listing_id.
 */
val leadFirebaseEvent: (LeadFirebaseEventType, String) -> FirebaseEvent
    get() = leadEventBuilder
