/*
 * Reads a search's parameter map into one of four location shapes and gives each shape back as the
 * set of options it picks. of looks up the zip, radius, cross-border, coordinate and country keys,
 * comparing both sides after stripServiceType, and picks the richest shape the found values allow.
 * Every shape but SingleCountry keeps its extra options in others, so asSet returns all that was
 * read.
 */
package com.welnezo.core.business.search

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.search.stripServiceType
import kotlinx.parcelize.Parcelize

/**
 * Where a search looks: one country, a zip with radius (with or without coordinates), or
 * coordinates alone.
 */
sealed class LocationSelection : Parcelable {
    /** The options this location picks. */
    abstract fun asSet(): Set<VehicleSearchParameterOption>

    /** Only the country. */
    @Parcelize
    data class SingleCountry(val country: VehicleSearchParameterOption) : LocationSelection() {
        override fun asSet() = setOf(country)
    }

    /** A zip and radius with the zip's coordinates. */
    @Parcelize
    data class DetailedLocation(
        val zip: VehicleSearchParameterOption,
        val radius: VehicleSearchParameterOption,
        val crossBorder: VehicleSearchParameterOption?,
        val others: Set<VehicleSearchParameterOption>
    ) : LocationSelection() {
        /**
         * A null crossBorder is left out; the coordinates and countries come back through others.
         */
        override fun asSet() = setOfNotNull(zip, radius, crossBorder) + others
    }

    /** A zip and radius without coordinates. */
    @Parcelize
    data class LegacyDetailedLocation(
        val zip: VehicleSearchParameterOption,
        val radius: VehicleSearchParameterOption,
        val crossBorder: VehicleSearchParameterOption?,
        val others: Set<VehicleSearchParameterOption>
    ) : LocationSelection() {
        override fun asSet() = setOfNotNull(zip, radius, crossBorder) + others
    }

    /** Coordinates without a zip. */
    @Parcelize
    data class CoordinateLocation(
        val crossBorder: VehicleSearchParameterOption?,
        val others: Set<VehicleSearchParameterOption>
    ) : LocationSelection() {
        override fun asSet() = setOfNotNull(crossBorder) + others
    }

    companion object {
        /** The location [asMap] picks; null when it picks none or several countries only. */
        fun of(asMap: Map<VehicleSearchParameter, Set<VehicleSearchParameterOption>>): LocationSelection? {
            // Takes the first entry whose key matches and only the first option of its set; a
            // missing key or an empty set gives null.
            fun of(key: String) = asMap.entries.firstOrNull { it.key.key.stripServiceType() == key.stripServiceType() }?.value?.firstOrNull()
            val zip = of(LocationSelectionBuilder.Keys.zip)
            val radius = of(LocationSelectionBuilder.Keys.radius)
            // Only the first cross-border key is looked up.
            val crossBorder = of(LocationSelectionBuilder.Keys.crossBorder.first())
            // Having only one of latitude or longitude still counts as having coordinates.
            val coordinates = setOfNotNull(of(LocationSelectionBuilder.Keys.latitude), of(LocationSelectionBuilder.Keys.longitude))
            // Gathers every option of every matching country key, so several countries can be
            // picked at once.
            val countries = asMap.filterKeys { it.key.stripServiceType() == LocationSelectionBuilder.Keys.country.stripServiceType() }
                .values.flatten().toSet()
            // Checked in order: zip, radius and coordinates give DetailedLocation, and zip with
            // radius alone gives LegacyDetailedLocation. Coordinates without both of those give
            // CoordinateLocation, and a single country gives SingleCountry. An empty map, or two
            // countries and nothing else, gives null.
            return when {
                zip != null && radius != null && coordinates.isNotEmpty() ->
                    DetailedLocation(zip, radius, crossBorder, coordinates + countries)
                zip != null && radius != null -> LegacyDetailedLocation(zip, radius, crossBorder, countries)
                // A radius found here is kept in others, but a zip without a radius is dropped.
                coordinates.isNotEmpty() -> CoordinateLocation(crossBorder, coordinates + countries + setOfNotNull(radius))
                countries.size == 1 -> SingleCountry(countries.first())
                else -> null
            }
        }
    }
}
