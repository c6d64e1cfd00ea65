package com.welnezo.core.business.searchparameters

import javax.inject.Inject

/**
 * Holds the vehicle search parameters and their options.
 */
class VehicleSearchParameterManager @Inject constructor() {
    /** The options [parameterKey] can take, from the data shipped with the app. */
    fun getOptionsForParameterKey(parameterKey: String?): List<VehicleSearchParameterOption> =
        SearchParameterOptionsLoader.optionsFor(parameterKey)
}
