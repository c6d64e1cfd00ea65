package com.welnezo.core.business.searchparameters

import com.welnezo.core.location.CountryEnum
import javax.inject.Inject

/**
 * Holds the vehicle search parameters and their options.
 */
class VehicleSearchParameterManager @Inject constructor() {
    /**
     * The options [parameterKey] can take; none are known until parameter metadata is loaded, but
     * the owner's countries, which are the app's own [CountryEnum] ids.
     */
    fun getOptionsForParameterKey(parameterKey: String?): List<VehicleSearchParameterOption> =
        if (parameterKey?.endsWith(":owner:country_id") != true) emptyList()
        else CountryEnum.values().mapNotNull { country ->
            country.legacyCountry?.let { VehicleSearchParameterOption(it, it, VehicleSearchParameter(parameterKey, parameterKey)) }
        }
}
