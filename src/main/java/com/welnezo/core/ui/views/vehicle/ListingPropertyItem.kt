package com.welnezo.core.ui.views.vehicle

/**
 * The key facts of a listing, as display texts; null ones are not shown.
 */
data class ListingPropertyItem(
    val mileage: String? = null,
    val initialRegistration: String? = null,
    val power: String? = null,
    val usageState: String? = null,
    val previousOwners: String? = null,
    val transmissionTranslation: String? = null,
    val consumption: String? = null,
    val emission: String? = null,
    val fuel: String? = null,
    val bedsCount: String? = null,
    val axlesCount: String? = null,
    val electricProperties: String? = null,
    val wltpProperties: String? = null
)
