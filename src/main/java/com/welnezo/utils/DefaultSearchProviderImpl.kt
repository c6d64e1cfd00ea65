/*
 * Supplies the default search for one country: no parameters are preselected, and the country
 * option is looked up by its key in the vehicle search parameter manager. A country without a
 * legacy id gives no default country.
 */
package com.welnezo.utils

import com.welnezo.core.business.search.LocationSelectionBuilder
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.serialization.SearchParameterSerializer
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.search.DamagedListingFilterToggle
import com.welnezo.core.search.DefaultSearchProvider
import com.welnezo.core.search.replaceWithCurrent
import com.welnezo.core.types.ServiceType

/**
 * Default searches scoped to [country].
 */
class DefaultSearchProviderImpl(
    private val parameterSerializer: SearchParameterSerializer,
    private val vehicleSearchParameterManager: VehicleSearchParameterManager,
    private val country: CountryEnum,
    private val damagedListingFilterToggle: DamagedListingFilterToggle
) : DefaultSearchProvider {
    /** No filter picked: the search mask's metadata holds no default options here. */
    override fun get(serviceType: ServiceType): SelectedSearchParameters = SelectedSearchParameters(serviceType, emptyList())

    /** The app's [country]; none for Europe. */
    override fun defaultCountry(serviceType: ServiceType) = country.legacyCountry?.let {
        // The key joins, with a colon, the result of replaceWithCurrent on the country key and the
        // legacy id; for example, an id of A gives a key ending in ":A".
        vehicleSearchParameterManager.getOptionForOptionKey("${serviceType.replaceWithCurrent(LocationSelectionBuilder.Keys.country)}:$it")
    }
}
