/*
 * Holds the option lists for a from/to slider pair. Its factory pads each list with a null at both
 * ends and takes each parameter key from the first unpadded option.
 */
package com.welnezo.core.ui

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

internal data class SliderState(
    val fromOptions: List<VehicleSearchParameterOption?>,
    val toOptions: List<VehicleSearchParameterOption?>,
    val fromKey: String,
    val toKey: String
) {
    companion object {
        fun padded(
            fromOptions: List<VehicleSearchParameterOption>,
            toOptions: List<VehicleSearchParameterOption>
        ): SliderState {
            return SliderState(
                fromOptions = buildList { add(null); addAll(fromOptions); add(null) },
                toOptions = buildList { add(null); addAll(toOptions); add(null) },
                fromKey = fromOptions.first().vehicleSearchParameter.key,
                toKey = toOptions.first().vehicleSearchParameter.key,
            )
        }
    }
}
