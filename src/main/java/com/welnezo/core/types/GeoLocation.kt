package com.welnezo.core.types

/** A place found by zip code: its zip, coordinates and legacy country id. */
data class GeoLocation(
    val zip: String?,
    val latitude: String?,
    val longitude: String?,
    val countryId: String
)
