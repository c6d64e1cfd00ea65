/*
 * Publishes the grant checkbox change as a copy of the captured state with only
 * governmentBonusState's isSelected replaced; everything else dates from when the listener was
 * made.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox

/**
 * Publishes the environmental-grant checkbox's change on top of the [state] it was set up with.
 */
internal class GovernmentBonusListener(
    private val state: TechnicalDataComponent.TechnicalState,
    private val holder: TechnicalDataViewHolder
) : SingleOptionCheckbox.SingleOptionCheckboxListener {
    override fun onSingleOptionCheckedChange(isChecked: Boolean) =
        holder.publishChange(state.copy(governmentBonusState = state.governmentBonusState.copy(isSelected = isChecked)))
}
