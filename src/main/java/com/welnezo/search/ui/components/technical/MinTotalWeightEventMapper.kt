/*
 * A stateless mapper that turns the confirmed gross weight dialog state into a `MinTotalWeight`
 * event carrying `selectedItems`.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState

internal object MinTotalWeightEventMapper :
    (ChoiceDialogState) -> SearchDialogEvents.TotalWeightDialogEvents.MinTotalWeight {

    override fun invoke(state: ChoiceDialogState) =
        SearchDialogEvents.TotalWeightDialogEvents.MinTotalWeight(state.selectedItems)
}
