/*
 * Works out whether a search's location differs from the default country for its service type, and
 * resets it to that default. The defaults are built lazily, once, from DefaultSearchProvider. The
 * reset returns a copied Search whose sorting is passed back through SortingKeySanitizer against
 * the new location.
 */
package com.welnezo.search.ui.searchparams.location

import com.welnezo.core.business.search.LocationSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.SortingKeySanitizer
import com.welnezo.core.business.search.asSearch
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.search.DefaultSearchProvider
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

class LocationOptionReset @Inject constructor(
    private val searchProvider: DefaultSearchProvider
) {

    /**
     * Service types with no default country are left out of the map, so lookups for them return
     * null.
     */
    private val defaultLocations: Map<ServiceType, LocationSelection> by lazy {
        ServiceType.values().mapNotNull {
            val country = searchProvider.defaultCountry(it)
            country?.let { nonNullCountry -> it to LocationSelection.SingleCountry(country = nonNullCountry) }
        }.toMap()
    }

    fun containsNonDefaultLocationOptions(
        selectedSearchParameters: SelectedSearchParameters
    ): Boolean {
        // For a service type without a default, only a null location counts as the default.
        return selectedSearchParameters
            .asSearch()
            .location != defaultLocations[selectedSearchParameters.serviceType]
    }

    fun removeAllLocationOptions(
        selectedSearchParameters: SelectedSearchParameters
    ): Search {
        val search = selectedSearchParameters.asSearch()
        return search.copy(
            location = defaultLocations[search.serviceType],
            sorting = SortingKeySanitizer(
                search.sorting,
                selectedSearchParameters.allOptions,
                defaultLocations[search.serviceType]
            )
        )
    }
}
