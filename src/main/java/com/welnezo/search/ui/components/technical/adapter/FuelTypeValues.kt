/*
 * Lists the fuel type values that count as electric. isElectricTypeSelected checks every search
 * parameter whose key ends in ":fuel_type", for any vehicle type, and is true once one of its
 * options has one of these values.
 */
package com.welnezo.search.ui.components.technical.adapter

import com.welnezo.core.business.search.Search

/** The fuel type options that are electric, by their option value. */
enum class FuelTypeValues(val value: String) {
    ELECTRIC("E"),
    ELECTRIC_GASOLINE("2"),
    ELECTRIC_DIESEL("3")
}

/** Whether the search asks for one of the electric fuel types. */
internal fun isElectricTypeSelected(search: Search): Boolean =
    search.asMap.filterKeys { it.key.endsWith(":fuel_type") }.values.flatten()
        .any { option -> FuelTypeValues.values().any { it.value == option.value } }
