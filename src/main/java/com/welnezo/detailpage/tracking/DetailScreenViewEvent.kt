package com.welnezo.detailpage.tracking

import com.welnezo.core.tracking.listing.ListingTrackingData
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.types.ServiceType

/**
 * A listing's detail page was shown.
 */
data class DetailScreenViewEvent(
    val listingData: ListingTrackingData,
    val serviceType: ServiceType,
    val fromScreen: FromScreen,
    val tier: String,
)
