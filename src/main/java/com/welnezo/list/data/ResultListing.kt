package com.welnezo.list.data

/** A listing as the result list shows it. */
data class ResultListing(
    val id: String,
    val title: String,
    val price: Long,
    val priceCategory: Int?,
    val mileage: String?,
    val firstRegistration: String?,
    val power: String?,
    val fuel: String?,
    val sellerName: String,
    val sellerType: String,
    val sellerCity: String,
    val sellerRegion: String,
    val isPrivate: Boolean,
    val isVerified: Boolean,
    val topspot: Boolean,
    val deliverable: Boolean
)

/** One page of the listings a search finds. */
data class ResultListPage(val totalResults: Int, val listings: List<ResultListing>)
