/*
 * Returns a copy of the chip group state it is given, with only `selectedItems` replaced by those
 * of the state captured at construction.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.filterui.ui.chipgroup.ChipGroupControl

internal class ChipStateSelectionMapper(
    private val state: ChipGroupControl.State
) : (ChipGroupControl.State) -> ChipGroupControl.State {

    override fun invoke(publishChipState: ChipGroupControl.State): ChipGroupControl.State =
        publishChipState.copy(
            selectedItems = state.selectedItems
        )
}
