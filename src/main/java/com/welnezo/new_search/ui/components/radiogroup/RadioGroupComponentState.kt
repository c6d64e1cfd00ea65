/*
 * Holds one parameter's options and the option the current search picks, for a radio group.
 */
package com.welnezo.new_search.ui.components.radiogroup

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProvider

/** The options of one parameter and the one picked in the search, if any. */
data class RadioGroupComponentState(
    val selectedOption: VehicleSearchParameterOption?,
    val allOptions: List<VehicleSearchParameterOption>
) {
    /**
     * Only the first selected option is kept, so a search with several picked options shows one.
     * With none picked, selectedOption is null.
     */
    companion object {
        /** The state of parameter [key] in the current search. */
        fun collectFor(key: String?, provider: VehicleSearchParameterOptionsProvider) = RadioGroupComponentState(
            selectedOption = provider.getSelectedOptionsFor(key).firstOrNull(),
            allOptions = provider.getAllOptionsFor(key)
        )
    }
}
