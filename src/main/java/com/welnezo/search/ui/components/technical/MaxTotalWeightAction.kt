package com.welnezo.search.ui.components.technical

import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState

internal class MaxTotalWeightAction(
    private val holder: TechnicalDataViewHolder
) : (ChoiceDialogState) -> SearchDialogEvents.TotalWeightDialogEvents.MaxTotalWeight {
    /**
     * Runs as the positive action: records a tracking event, then wraps the dialog's selected
     * items, unchanged, in the result event.
     */
    override fun invoke(state: ChoiceDialogState): SearchDialogEvents.TotalWeightDialogEvents.MaxTotalWeight {
        holder.searchComponentsTracker.trackMaxDuration()
        return SearchDialogEvents.TotalWeightDialogEvents.MaxTotalWeight(state.selectedItems)
    }
}
