/*
 * A stateless mapper that turns the confirmed choice dialog state into a `FuelType` event, passing
 * `selectedItems` unchanged.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState

internal object FuelTypeDialogEventMapper :
    (ChoiceDialogState) -> SearchDialogEvents.TechnicalDataDialogEvents.FuelType {

    override fun invoke(state: ChoiceDialogState) =
        SearchDialogEvents.TechnicalDataDialogEvents.FuelType(state.selectedItems)
}
