package com.welnezo.core.tracking.tagmanager.components

import com.welnezo.core.tracking.listing.ListingTrackingData

/** The listing an event is about. */
data class ListingDataComponent(val trackingData: ListingTrackingData)
