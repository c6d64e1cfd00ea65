/*
 * Nested serializable shape of the listing search's response, leading from the search down to one
 * 800x600 webp URL per recommended listing image. Most levels are nullable or defaulted, so absent
 * fields decode to null or empty values instead of failing. Only the listing id, an item's
 * listing, an image's formats, webp and the URL itself are required.
 */
package com.welnezo.savedsearch.push.zeroresult.api

import kotlinx.serialization.Serializable

/**
 * The listing search's answer: the first listing of a search with the images of its recommendations.
 */
@Serializable
data class RecommendedImageOfFirstSearchResult(val search: Search? = null) {
    @Serializable
    data class Search(val listingsByQueryString: ListingsByQueryString? = null)

    @Serializable
    data class ListingsByQueryString(val listings: List<Listing>? = null)

    @Serializable
    data class Listing(val id: String, val recommendations: Recommendations = Recommendations())

    @Serializable
    data class Recommendations(val items: List<Item>? = null)

    @Serializable
    data class Item(val listing: RecommendedListing)

    @Serializable
    data class RecommendedListing(val details: Details? = null)

    @Serializable
    data class Details(val media: Media? = null)

    /**
     * Both the whole list and each single image may be null.
     */
    @Serializable
    data class Media(val images: List<Image?>? = null)

    @Serializable
    data class Image(val formats: Formats)

    @Serializable
    data class Formats(val webp: Webp)

    @Serializable
    data class Webp(val size800x600: String)
}
