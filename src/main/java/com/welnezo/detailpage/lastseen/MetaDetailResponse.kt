/*
 * Mirrors the nested JSON of the answer as kotlinx.serialization classes, from search down to one
 * webp 800x600 string per listing image. Fields with a default may be absent from the JSON, and
 * any other missing field makes decoding throw.
 */
package com.welnezo.detailpage.lastseen

import com.welnezo.core.tracking.listing.ListingTrackingData
import com.welnezo.core.types.ServiceType
import kotlinx.serialization.Serializable

/**
 * The listing search's answer to `meta_vehicle_info`: what the last-seen vehicle keeps of a listing.
 */
@Serializable
data class MetaDetailResponse(val search: Search) {
    @Serializable
    data class Search(val listing: Listing, val trackingData: ListingTrackingData? = null) {
        @Serializable
        data class Listing(val id: String, val details: Details) {
            /**
             * webPage and media may be missing, but availability must be present, even though its
             * inDays may be missing.
             */
            @Serializable
            data class Details(
                val vehicle: Vehicle,
                val adProduct: AdProduct,
                val webPage: String? = null,
                val media: Media? = null,
                val availability: Availability,
            )

            @Serializable
            data class Vehicle(val classification: Classification)

            /**
             * type has a default, so a classification without a type still decodes, with type
             * null.
             */
            @Serializable
            data class Classification(val type: ServiceType? = null)

            @Serializable
            data class AdProduct(val tier: String, val makeModelTitle: String)

            @Serializable
            data class Media(val images: List<Image>)

            @Serializable
            data class Image(val formats: Formats)

            @Serializable
            data class Formats(val webp: Webp)

            /**
             * Each image's formats must carry this size, or the whole response fails to decode.
             */
            @Serializable
            data class Webp(val size800x600: String)

            @Serializable
            data class Availability(val inDays: Int? = null)
        }
    }
}
