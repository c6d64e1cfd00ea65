/*
 * Declares how a label is built for a search's selection of a parameter or a from-to pair, and
 * gives the key and selection types that builders work with.
 */
package com.welnezo.filterui.ui.labels

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/** The label of a search's selection of one parameter (or a from-to pair). */
interface LabelBuilder {
    /**
     * It returns null or a label for the selection of the parameters named by key; what each case
     * means is up to the implementation.
     */
    fun build(search: Search, key: SearchParameterKey): String?

    /** The option's label. */
    fun getLabelWithUnit(option: VehicleSearchParameterOption?): String? = option?.label
}

/** A parameter, or a from-to pair of parameters, by key. */
data class SearchParameterKey(val from: String, val to: String? = null) {
    /**
     * This returns from exactly as given.
     */
    val parameterKeyFromOrDefault: String get() = from
    /**
     * This is null for a single parameter key.
     */
    val parameterTo: String? get() = to
}

/** The options a search selects of one parameter. */
data class Selection(val parameter: VehicleSearchParameter, val options: List<VehicleSearchParameterOption>)

/** The selection of the parameter with [key], or null when the search has none. */
fun Search.findSelection(key: String): Selection? =
    asMap.entries.firstOrNull { it.key.key == key }?.let { Selection(it.key, it.value.toList()) }
