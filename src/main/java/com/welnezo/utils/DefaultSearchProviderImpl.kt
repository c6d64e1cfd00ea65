package com.welnezo.utils

import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.serialization.SearchParameterSerializer
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.search.DamagedListingFilterToggle
import com.welnezo.core.search.DefaultSearchProvider

/**
 * Default searches scoped to [country].
 */
class DefaultSearchProviderImpl(
    private val parameterSerializer: SearchParameterSerializer,
    private val vehicleSearchParameterManager: VehicleSearchParameterManager,
    private val country: CountryEnum,
    private val damagedListingFilterToggle: DamagedListingFilterToggle
) : DefaultSearchProvider
