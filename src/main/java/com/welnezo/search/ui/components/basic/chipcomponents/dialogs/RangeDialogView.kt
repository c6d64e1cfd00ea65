/*
 * Shows a two-field range dialog backed by a RangeDialogState that is read through a supplier and
 * written through update. bind finds the from and to fields, their separate error labels and the
 * OK button, and sets each hint from the first item's default value. It then attaches one text
 * watcher per field and restores the selected values. compareSelection maps both texts and their
 * length bounds to a SelectionState for a callback, and showFieldError gives one field the error
 * look that the selection listeners use.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.dialogs

import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.welnezo.core.business.searchparameters.serialization.LabelFormatter
import com.welnezo.dialogs.DialogView
import com.welnezo.filterui.ui.rangeinput.bindClearIcon
import com.welnezo.filterui.ui.utils.SelectionState
import com.welnezo.filterui.ui.utils.comparedSelection
import com.welnezo.search.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.Parcelize

@Suppress("MagicNumber", "LongParameterList")
@Parcelize
internal class RangeDialogView : DialogView<RangeDialogState> {
    var labelFormatter: LabelFormatter? = null

    override val layoutId = R.layout.new_textfield_range_dialog_view
    /**
     * state is a supplier, so each call here reads the state at that moment; both watchers get the
     * same supplier and update callback.
     */
    override fun bind(view: View, state: () -> RangeDialogState, update: (RangeDialogState) -> Unit) {
        val buttonOk: Button = view.findViewById(R.id.positive_button)
        val rangeInputFrom: TextInputLayout = view.findViewById(R.id.textinput_from)
        val rangeInputTo: TextInputLayout = view.findViewById(R.id.textinput_to)

        val errorTextFrom: TextView = view.findViewById(R.id.error_from_textview)
        val errorTextTo: TextView = view.findViewById(R.id.error_to_textview)

        bindClearIcon(rangeInputFrom)
        bindClearIcon(rangeInputTo)
        // An empty fromItems or toItems leaves the parameter null, so the hint is null and the
        // watchers receive null.
        val fromParam = state()
            .fromItems
            .firstOrNull()
            ?.vehicleSearchParameter

        val toParam = state()
            .toItems
            .firstOrNull()
            ?.vehicleSearchParameter

        rangeInputFrom.hint = fromParam?.defaultValue
        rangeInputFrom.editText?.addTextChangedListener(
            RangeFromTextWatcher(
                rangeInputFrom,
                state,
                this,
                fromParam,
                toParam,
                update,
                errorTextTo,
                errorTextFrom,
                rangeInputTo,
                buttonOk
            )
        )

        rangeInputTo.hint = toParam?.defaultValue
        rangeInputTo.editText?.addTextChangedListener(
            RangeToTextWatcher(
                rangeInputTo,
                state,
                this,
                toParam,
                fromParam,
                update,
                errorTextTo,
                errorTextFrom,
                rangeInputFrom,
                buttonOk
            )
        )

        // The text is set after the watchers are attached, so restoring the saved from and to
        // values reaches them like typed input.
        rangeInputFrom.editText?.run {
            setText(state().selected.from?.value)
            // Appending keeps any existing filters; because it is added after setText, the
            // 7-character cap limits later edits rather than the restored value.
            filters = filters + InputFilter.LengthFilter(7)
        }

        rangeInputTo.editText?.run {
            setText(state().selected.to?.value)
            filters = filters + InputFilter.LengthFilter(7)
        }
    }

    /**
     * The state is computed by comparedSelection from both texts and their length bounds, then
     * handed to the callback, such as a FromSelectionListener or ToSelectionListener.
     */
    internal fun compareSelection(
        rangeInputFromText: String?,
        rangeInputToText: String?,
        rangeInputFromMaxLength: Int?,
        rangeInputToMaxLength: Int?,
        rangeInputFromMinLength: Int?,
        rangeInputToMinLength: Int?,
        applySelectionState: (SelectionState) -> Unit
    ) {
        val state = comparedSelection(
            rangeInputFromText,
            rangeInputToText,
            rangeInputFromMaxLength,
            rangeInputToMaxLength,
            rangeInputFromMinLength,
            rangeInputToMinLength
        )

        applySelectionState(state)
    }

    // Marks the field with a blank error, hides its built-in error text and shows the separate error view instead
    internal fun showFieldError(pairError: Pair<TextInputLayout, TextView>) {
        val (textInputLayout, errorTextView) = pairError
        // A non-null error puts the layout into its error state, while the blank text leaves its
        // own message empty.
        textInputLayout.error = "   "
        textInputLayout
            .findViewById<TextView>(R.id.textinput_error)
            .visibility = View.GONE
        errorTextView
            .visibility = View.VISIBLE
    }
}
