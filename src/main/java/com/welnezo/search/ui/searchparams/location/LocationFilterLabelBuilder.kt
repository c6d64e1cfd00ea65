/*
 * Builds display labels for the location filter from the currently selected search parameters. If
 * the available parameters contain no country parameter, build returns a single empty string. If a
 * country option is selected, the label functions run in list order and add one label per matching
 * selected option. Otherwise build falls back to the country parameter's default value.
 */
package com.welnezo.search.ui.searchparams.location

import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.search.stripServiceType
import kotlin.jvm.JvmStatic

object LocationFilterLabelBuilder {

    /**
     * The list order sets the order of the returned labels. Keys are matched after
     * stripServiceType is applied to both sides.
     */
    private val labelFunctions: List<Pair<String, (param: VehicleSearchParameterOption) -> String?>> =
        listOf(
            "cars:address:zip_code" to ::zipCodeFunction,
            "cars:address:countries:country_id" to ::countryFunction,
            "cars:address:radius" to ::radiusFunction,
            "cars:crossborder" to ::crossBorderFunction
        )

    @JvmStatic
    fun build(
        parameters: List<VehicleSearchParameter>,
        selectedSearchParameters: SelectedSearchParameters

    ): List<String> {
        val countryParameter = parameters.firstOrNull {
            it.isCountryParameter
        } ?: return listOf("")

        // The default list is built before the check runs, even when it ends up unused.
        return listOrDefault(selectedSearchParameters, defaultValues(countryParameter)) {
            buildList {
                labelFunctions.forEach { (id, func) ->
                    selectedSearchParameters.findOptionByKey(id)
                        ?.let(func)
                        ?.let(::add)
                }
            }
        }
    }

    private fun zipCodeFunction(option: VehicleSearchParameterOption): String = option.value

    private fun countryFunction(option: VehicleSearchParameterOption): String = option.label

    /**
     * A value of "50" with unit "km" gives "50 km".
     */
    private fun radiusFunction(option: VehicleSearchParameterOption): String = "${option.value} ${option.unit}"

    // Only a selected cross-border option (key ending in "true") produces a label.
    private fun crossBorderFunction(option: VehicleSearchParameterOption): String? =
        "${option.vehicleSearchParameter.label}: ${option.label}"
            .takeIf { option.key.endsWith("true") }

    private fun defaultValues(countryParameter: VehicleSearchParameter) =
        listOf(countryParameter.defaultValue ?: "")

    /**
     * Returns only the first option whose stripped key matches. Any later duplicates are ignored.
     */
    private fun SelectedSearchParameters.findOptionByKey(key: String): VehicleSearchParameterOption? {
        return this.allOptions.firstOrNull {
            it.vehicleSearchParameter.key.stripServiceType() == key.stripServiceType()
        }
    }

    /**
     * func runs only when some selected option belongs to the country parameter. Its result is
     * returned even if it is an empty list, since only a null skips to the default.
     */
    private fun listOrDefault(
        selectedSearchParameters: SelectedSearchParameters,
        defaultValue: List<String>,
        func: () -> List<String>
    ): List<String> {
        selectedSearchParameters.allOptions
            .firstOrNull {
                it.vehicleSearchParameter.isCountryParameter
            }
            ?.let {
                func()
            }?.let {
                return it
            }
        return defaultValue
    }

    /**
     * Compares stripped keys, so the "cars:" form matches the country key of whichever type
     * stripServiceType normalises.
     */
    private val VehicleSearchParameter.isCountryParameter: Boolean
        get() = key.stripServiceType() == "cars:address:countries:country_id".stripServiceType()
}
