/*
 * Models a vehicle search as a map from each parameter to its picked options, alongside brand,
 * location and sorting, and converts it to and from the flat SelectedSearchParameters. Going out,
 * location keys are dropped from the map and replaced by what location yields, so a location set
 * on the Search wins over the map's own. Coming back, options are regrouped by their parameter.
 * Location is then derived from that map again, while brand selection and sorting return to their
 * defaults.
 */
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
    val brandSelection: BrandModelVersionSelection = BrandModelVersionSelection(),
    /** Where the search looks; by default the one [asMap] picks. */
    val location: LocationSelection? = LocationSelection.of(asMap),
    /** The sorting key; null sorts by default. */
    val sorting: String? = null
) : Parcelable {
    /** The options picked other than the brands. */
    val nonBrandSelection: List<VehicleSearchParameterOption>
        get() = asMap.filterKeys { ":brands:" !in it.key }.values.flatten()

    /** A search of [serviceType] that picks nothing yet. */
    constructor(serviceType: ServiceType) : this(serviceType, emptyMap())
}

/** The search's options, the location's as [Search.location] has them. */
fun Search.asSelectedSearchParameters(): SelectedSearchParameters = SelectedSearchParameters(serviceType,
    asMap.filterKeys { !LocationSelectionBuilder.Keys.isLocation(it.key) }.values.flatten() + location?.asSet().orEmpty())

/**
 * Repeated options of one parameter collapse in toSet, which keeps the order they were first seen
 * in.
 */
fun SelectedSearchParameters.asSearch(): Search =
    Search(serviceType, allOptions.groupBy { it.vehicleSearchParameter }.mapValues { it.value.toSet() })
