/*
 * Reacts to a range dialog's SelectionState by first resetting the error display of both fields
 * and then setting the OK button for that state; on INVALID only the from field is flagged,
 * through RangeDialogView.showFieldError.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.dialogs

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.welnezo.filterui.ui.utils.SelectionState
import com.google.android.material.textfield.TextInputLayout

internal class FromSelectionListener(
    private val errorTextTo: TextView,
    private val errorTextFrom: TextView,
    private val rangeInputFrom: TextInputLayout,
    private val rangeInputTo: TextInputLayout,
    private val buttonOk: Button,
    private val rangeDialogView: RangeDialogView
) : (SelectionState) -> Unit {
    override fun invoke(selectionState: SelectionState) {
        // Both fields are cleared first, so an error left on either field by an earlier state
        // disappears once the new state arrives.
        errorTextTo.visibility = View.GONE
        errorTextFrom.visibility = View.GONE
        rangeInputFrom.error = null
        rangeInputTo.error = null

        when (selectionState) {
            SelectionState.VALID -> buttonOk.isEnabled = true
            SelectionState.INCOMPLETE -> buttonOk.isEnabled = false
            SelectionState.INVALID -> {
                rangeDialogView.showFieldError(rangeInputFrom to errorTextFrom)
                buttonOk.isEnabled = false
            }
            else -> Unit
        }
    }
}
