package com.welnezo.core.business.searchparameters

import com.welnezo.core.location.CountryEnum
import javax.inject.Inject

/**
 * Holds the vehicle search parameters and their options.
 */
class VehicleSearchParameterManager @Inject constructor() {
    /**
     * The options [parameterKey] can take, from the data shipped with the app; the owner's
     * countries are the app's own [CountryEnum] ids.
     */
    fun getOptionsForParameterKey(parameterKey: String?): List<VehicleSearchParameterOption> =
        if (parameterKey?.endsWith(":owner:country_id") != true) SearchParameterOptionsLoader.optionsFor(parameterKey)
        else CountryEnum.values().mapNotNull { country ->
            country.legacyCountry?.let { VehicleSearchParameterOption(it, it, VehicleSearchParameter(parameterKey, parameterKey)) }
        }

    /** The parameter of [parameterKey]; without metadata it is labelled by its key. */
    fun getParameterForParameterKey(parameterKey: String) = VehicleSearchParameter(parameterKey, parameterKey)

    /** The option of [optionKey] ("<parameter key>:<value>"); without data for it, it is labelled by its value. */
    fun getOptionForOptionKey(optionKey: String) = optionKey.substringAfterLast(':').let { value ->
        getOptionsForParameterKey(optionKey.substringBeforeLast(':')).firstOrNull { it.value == value }
            ?: VehicleSearchParameterOption(value, value, getParameterForParameterKey(optionKey.substringBeforeLast(':')))
    }
}
