package com.welnezo.search.ui.components.technical

import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState

internal class MaxTotalWeightAction(
    private val holder: TechnicalDataViewHolder
) : (ChoiceDialogState) -> SearchDialogEvents.TotalWeightDialogEvents.MaxTotalWeight {
    /**
     * Runs as the positive action: wraps the dialog's selected items, unchanged, in the result
     * event. Like the minimum's, it tracks nothing.
     */
    override fun invoke(state: ChoiceDialogState): SearchDialogEvents.TotalWeightDialogEvents.MaxTotalWeight {
        return SearchDialogEvents.TotalWeightDialogEvents.MaxTotalWeight(state.selectedItems)
    }
}
