/*
 * Process-wide in-memory store keyed by listing id; nothing here persists it.
 */
package com.welnezo.core.tracking.listing

import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the backend told tracking about listings, by listing id.
 */
@Singleton
class TrackingDataRepository @Inject constructor() {
    private val data = mutableMapOf<String, ListingTrackingData>()

    fun put(trackingData: ListingTrackingData) {
        // A later put for the same id replaces the earlier entry.
        data[trackingData.listingId] = trackingData
    }
}
