/*
 * Builds a chip group's selection from a choice dialog's selected items, using the chip group's
 * own item labels as the source for the conversion.
 */
package com.welnezo.search.ui.components.dialogs

import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.search.ui.components.technical.StringChoiceItemConvertible

object DialogHelper {

    // Maps the chosen dialog items to the labels of the chip group's items.
    private fun List<ChoiceDialogState.ChoiceItem>.toSelectedLabels(state: ChipGroupControl.State): List<String> {
        // The converter is rebuilt on each call from the current chip labels, and each selected
        // dialog item is passed through it in order.
        val convertible = StringChoiceItemConvertible(state.allItems.map { it.label })
        return map { convertible.fromChoiceItem(it) }
    }

    /**
     * Returns a copy of the chip group state where only selectedItems is replaced, so allItems and
     * every other field carry over unchanged.
     */
    internal fun getSelectedState(
        internal: ChoiceDialogState,
        item: ChipGroupControl.State
    ): ChipGroupControl.State = item.copy(selectedItems = internal.selectedItems.toSelectedLabels(item))
}
