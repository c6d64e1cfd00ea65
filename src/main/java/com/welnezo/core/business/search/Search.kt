package com.welnezo.core.business.search

import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A vehicle search: its service type and the options picked for each parameter.
 */
@Parcelize
data class Search(
    val serviceType: ServiceType,
    val asMap: Map<VehicleSearchParameter, Set<VehicleSearchParameterOption>>,
    /** The makes picked with their models and version; their options are in [asMap] too. */
    val brandSelection: BrandModelVersionSelection = BrandModelVersionSelection()
) : Parcelable {
    /** The options picked other than the brands. */
    val nonBrandSelection: List<VehicleSearchParameterOption>
        get() = asMap.filterKeys { ":brands:" !in it.key }.values.flatten()

    /** A search of [serviceType] that picks nothing yet. */
    constructor(serviceType: ServiceType) : this(serviceType, emptyMap())
}

fun Search.asSelectedSearchParameters(): SelectedSearchParameters =
    SelectedSearchParameters(serviceType, asMap.values.flatten())

fun SelectedSearchParameters.asSearch(): Search =
    Search(serviceType, allOptions.groupBy { it.vehicleSearchParameter }.mapValues { it.value.toSet() })
