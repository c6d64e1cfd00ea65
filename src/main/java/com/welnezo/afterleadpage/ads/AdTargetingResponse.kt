/*
 * Decodes a nested JSON response down to search, listing, details, adProduct and then an
 * AdTargeting value, which is absent if any nullable level is missing.
 */
package com.welnezo.afterleadpage.ads

import com.welnezo.core.graphql.AdTargeting
import kotlinx.serialization.Serializable

@Serializable
data class AdTargetingResponse(
    val search: Search? = null,
) {
    @Serializable
    data class Search(val listing: Listing) {
        @Serializable
        data class Listing(val details: Details? = null) {
            @Serializable
            data class Details(val adProduct: AdProduct) {
                @Serializable
                data class AdProduct(val adTargeting: AdTargeting? = null)
            }
        }
    }
}
