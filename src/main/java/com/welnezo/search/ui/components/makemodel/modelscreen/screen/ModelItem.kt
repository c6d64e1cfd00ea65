package com.welnezo.search.ui.components.makemodel.modelscreen.screen

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/** A row of the model list: a model line with its models, or (no [line]) a model; [selectedOptions] are the picked ones. */
data class ModelItem(
    val line: VehicleSearchParameterOption?,
    val options: List<VehicleSearchParameterOption>,
    val selectedOptions: Set<VehicleSearchParameterOption> = emptySet()
) {
    /** A model line opens to show its models. */
    val isExpandable: Boolean get() = line != null
}
