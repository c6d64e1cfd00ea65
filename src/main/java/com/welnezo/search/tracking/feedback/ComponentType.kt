/*
 * Gives each search-mask section the id that tracking puts into its tap link ids, so EQUIPMENT
 * yields "equipment".
 */
package com.welnezo.search.tracking.feedback

/**
 * A section of the search mask, as its headline taps are tracked.
 */
enum class ComponentType(val id: String) {
    ONLINE_CAR_SALES("online-car-sales"),
    OFFER_DETAILS("offer-details"),
    VEHICLE_HISTORY("vehicle-history"),
    ENVIRONMENT("environment"),
    SELLER_CERTIFICATION("seller-certification"),
    TECHNICAL_DATA("technical-data"),
    PRICE_PAYMENT("price-payment"),
    COLOR_UPHOLSTERY("color-upholstery"),
    EQUIPMENT("equipment"),
    BASIC_DATA("basic-data"),
}
