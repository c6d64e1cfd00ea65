package com.welnezo.core.business.searchparameters

import javax.inject.Inject

/**
 * Holds the vehicle search parameters and their options.
 */
class VehicleSearchParameterManager @Inject constructor() {
    /** The options [parameterKey] can take; none are known until parameter metadata is loaded. */
    fun getOptionsForParameterKey(parameterKey: String?): List<VehicleSearchParameterOption> = emptyList()
}
