/*
 * Each constant's id is the prefix of its toggle's tap event. For example, TECH_DATA expanded is
 * tracked as tech-data-expand.
 */
package com.welnezo.search.ui.components.tracking

/**
 * A search-mask section whose "show more" toggle is tracked.
 */
enum class FilterOption(val id: String) {
    OFFER_DETAILS("offer-details"),
    VEHICLE_HISTORY("vehicle-history"),
    ENERGY_CONSUMPTION("energy-consumption"),
    SELLER_CERTIFICATION("seller-certification"),
    TECH_DATA("tech-data"),
    PRICE_PAYMENT("price-payment"),
    COLOR_UPHOLSTERY("color-upholstery"),
    BASIC_DATA("basic-data"),
    LEASING("leasing"),
}
