package com.welnezo.core.business.searchparameters

import com.welnezo.core.types.ServiceType

/**
 * The options picked in a search of one [serviceType], as a flat list.
 */
data class SelectedSearchParameters(
    val serviceType: ServiceType,
    val allOptions: List<VehicleSearchParameterOption>
)
