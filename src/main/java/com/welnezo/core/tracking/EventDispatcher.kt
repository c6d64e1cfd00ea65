package com.welnezo.core.tracking

import com.welnezo.core.tracking.listing.ListingTrackingData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands each event to every tracker that takes its class.
 */
@Singleton
class EventDispatcher @Inject constructor(private val trackers: Set<@JvmSuppressWildcards EventTracker<*>>) {

    fun dispatch(event: Any) {
        trackers.forEach { tracker ->
            @Suppress("UNCHECKED_CAST")
            if (tracker.getClazz().isInstance(event)) (tracker as EventTracker<Any>).track(event)
        }
    }

    /** Dispatches the event [selector] builds from what tracking knows of the listing. */
    fun dispatchListingAware(listingId: String, selector: (ListingTrackingData) -> Any) =
        dispatch(selector(ListingTrackingData(listingId)))
}
