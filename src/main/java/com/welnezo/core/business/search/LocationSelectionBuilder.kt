/*
 * Defines the keys that form a search location, spelled with the cars prefix; isLocation runs
 * stripServiceType over the given key and over every listed key before comparing them.
 */
package com.welnezo.core.business.search

import com.welnezo.core.search.stripServiceType

/**
 * The search parameters a [LocationSelection] is made of.
 */
object LocationSelectionBuilder {
    /** The location parameters' keys, as of cars; other service types swap the prefix. */
    object Keys {
        const val country = "cars:address:countries:country_id"
        const val zip = "cars:address:zip_code"
        const val radius = "cars:address:radius"
        const val latitude = "cars:address:latitude"
        const val longitude = "cars:address:longitude"
        /**
         * Held as a list, unlike the other keys, so isLocation appends it to them.
         */
        val crossBorder = listOf("cars:crossborder")

        /** Whether [key], of any service type, is a location parameter. */
        fun isLocation(key: String) =
            key.stripServiceType() in (listOf(country, zip, radius, latitude, longitude) + crossBorder).map { it.stripServiceType() }
    }
}
