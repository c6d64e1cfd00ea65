/*
 * Wraps a listing guid into the serializable variables object, so it serializes as a single
 * listingId field.
 */
package com.welnezo.detailpage.lastseen

import javax.inject.Inject
import kotlinx.serialization.Serializable

/**
 * The variables of the listing search's `meta_vehicle_info` operation.
 */
class MetaDetailParameters @Inject constructor() {
    fun listingDetails(guid: String) = ListingDetails(guid)

    @Serializable
    data class ListingDetails(val listingId: String)
}
