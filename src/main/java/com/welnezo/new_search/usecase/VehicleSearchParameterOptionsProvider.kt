package com.welnezo.new_search.usecase

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/**
 * Supplies vehicle search parameter options for a parameter key: every available option, or only
 * those chosen in the current search.
 */
interface VehicleSearchParameterOptionsProvider {

    fun getAllOptionsFor(parameterKey: String?): List<VehicleSearchParameterOption>

    fun getSelectedOptionsFor(parameterKey: String?): List<VehicleSearchParameterOption>
}
