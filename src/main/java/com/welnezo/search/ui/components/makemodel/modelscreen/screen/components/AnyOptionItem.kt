/*
 * Shows a header checkmark row for the "any" choice of a vehicle search parameter. It builds a
 * synthetic option, wraps it in a ModelItem and passes it to StandaloneCheckmarkItem. Nothing is
 * drawn when the parameter is null.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreenContract

@Composable
fun AnyOptionItem(
    parameter: VehicleSearchParameter?,
    selected: Boolean,
    onItemClicked: (ModelScreenContract.Event) -> Unit
) {
    parameter?.let {
        // The option label falls back to an empty string when the parameter has no default value.
        val anyOption = VehicleSearchParameterOption(
            value = "ANY_OPTION_KEY",
            label = parameter.defaultValue.orEmpty(),
            vehicleSearchParameter = parameter
        )

        // Wraps the single synthetic option in a ModelItem, with null as its first argument.
        val modelItem = ModelItem(null, listOf(anyOption))

        // Any click on this item selects the "any" option
        val onModelItemSelected = remember(onItemClicked) {
            { _: ModelScreenContract.Event -> onItemClicked(ModelScreenContract.Event.SelectAnyOption) }
        }

        StandaloneCheckmarkItem(
            modelItem = modelItem,
            isHeader = true,
            isSelected = selected,
            onItemClicked = onModelItemSelected,
            label = "MODEL.LIST_ITEM_ANY"
        )
    }
}
