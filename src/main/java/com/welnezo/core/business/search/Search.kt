package com.welnezo.core.business.search

import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType

/**
 * A vehicle search: its service type and the options picked for each parameter.
 */
data class Search(
    val serviceType: ServiceType,
    val asMap: Map<VehicleSearchParameter, Set<VehicleSearchParameterOption>>,
    /** The brand rows, each brand with its models and version. */
    val brandSelection: BrandModelVersionSelection = BrandModelVersionSelection()
) {
    /** The options picked other than the brands. */
    val nonBrandSelection: List<VehicleSearchParameterOption>
        get() = asMap.filterKeys { ":brands:" !in it.key }.values.flatten()
}

fun Search.asSelectedSearchParameters(): SelectedSearchParameters =
    SelectedSearchParameters(serviceType, asMap.values.flatten())

fun SelectedSearchParameters.asSearch(): Search =
    Search(serviceType, allOptions.groupBy { it.vehicleSearchParameter }.mapValues { it.value.toSet() })
