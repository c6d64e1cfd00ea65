package com.welnezo.core.tracking.listing

import com.welnezo.core.types.ServiceType
import kotlinx.serialization.Serializable

/**
 * What tracking knows of a listing: its id and, where known, its vehicle type.
 */
@Serializable
data class ListingTrackingData(val listingId: String, val serviceType: ServiceType? = null)
