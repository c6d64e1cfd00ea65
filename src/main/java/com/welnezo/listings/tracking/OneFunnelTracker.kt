/*
 * Dispatches fixed-name Firebase events for the one funnel's listing page. Each method sends one
 * event with no parameters.
 */
package com.welnezo.listings.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import javax.inject.Inject

/**
 * Tracks the basic listing page of the one funnel.
 */
class OneFunnelTracker @Inject constructor(private val dispatcher: EventDispatcher) {
    /**
     * Each call dispatches a new event, so repeated calls are counted repeatedly.
     */
    fun trackListingPage() = dispatcher.dispatch(FirebaseEvent("onefunnel_basic_listing"))

    fun trackBackToListingsFromBasic() = dispatcher.dispatch(FirebaseEvent("onefunnel_back_to_listings"))
}
