/*
 * Drops a distance sorting when the location gives nothing to measure from; every other sorting
 * passes through.
 */
package com.welnezo.core.business.search

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/**
 * The sorting a search keeps at [location]: sorting by distance needs a place to measure from, so
 * without coordinates or zip it falls back to the default sorting (null).
 */
object SortingKeySanitizer {
    operator fun invoke(
        sorting: String?,
        options: List<VehicleSearchParameterOption>,
        location: LocationSelection?
    ): String? = sorting.takeUnless {
        // A null sorting stays null; a key containing "distance" becomes null with location null
        // and is kept with a CoordinateLocation.
        it?.contains("distance") == true &&
            location !is LocationSelection.DetailedLocation && location !is LocationSelection.CoordinateLocation &&
            location !is LocationSelection.LegacyDetailedLocation
    }
}
