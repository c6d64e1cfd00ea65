/*
 * Answers all-option queries from the parameter manager and selected-option queries from the
 * shared search state at call time.
 */
package com.welnezo.new_search.usecase

import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import javax.inject.Inject

class VehicleSearchParameterOptionsProviderImpl @Inject constructor(
    private val vehicleSearchParameterManager: VehicleSearchParameterManager,
    private val searchStateUseCase: SearchStateUseCase
): VehicleSearchParameterOptionsProvider {
    override fun getAllOptionsFor(parameterKey: String?): List<VehicleSearchParameterOption> =
        vehicleSearchParameterManager.getOptionsForParameterKey(parameterKey)

    override fun getSelectedOptionsFor(parameterKey: String?): List<VehicleSearchParameterOption> =
        searchStateUseCase.searchState.value.asMap.values
            .flatten()
            .filter { it.vehicleSearchParameter.key == parameterKey }
}
