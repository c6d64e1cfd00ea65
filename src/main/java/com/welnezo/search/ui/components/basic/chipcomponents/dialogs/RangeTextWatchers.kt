/*
 * Keeps a range dialog's from and to fields in step with its state. Each watcher turns the typed
 * text into a parameter option, writes it into its own side of the selection, then asks the view
 * to compare both fields. The option is the listed one whose value equals the text, otherwise a
 * new option on the field's parameter. Blank text clears that side, and so does an unlisted value
 * when there is no parameter. state is read again on every edit, so each copy builds on the
 * dialog's current state rather than on one captured at construction.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/** The option of [param] for the typed [text]: the listed one with that value, else a new one. */
private fun optionFor(text: String, items: List<VehicleSearchParameterOption>, param: VehicleSearchParameter?) =
    text.takeIf { it.isNotBlank() }?.let { typed ->
        items.firstOrNull { it.value == typed } ?: param?.let { VehicleSearchParameterOption(typed, typed, it) }
    }

/**
 * Keeps the typed from value in the dialog's state and checks it against the to value.
 */
internal class RangeFromTextWatcher(
    private val layout: TextInputLayout,
    private val state: () -> RangeDialogState,
    private val view: RangeDialogView,
    private val param: VehicleSearchParameter?,
    private val otherParam: VehicleSearchParameter?,
    private val update: (RangeDialogState) -> Unit,
    private val errorTextTo: TextView,
    private val errorTextFrom: TextView,
    private val otherLayout: TextInputLayout,
    private val buttonOk: Button
) : TextWatcher {
    /**
     * Only the finished edit matters, so the two earlier callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        // Only from is replaced, so a to value set by the other watcher survives. For example,
        // typing 2010 when fromItems holds an option with value 2010 selects that listed option
        // rather than creating a new one.
        update(state().let { it.copy(selected = it.selected.copy(from = optionFor(text, it.fromItems, param))) })
        // compareSelection always gets the from text first and the to text second, with the four
        // nulls filling its remaining parameters. The listener receives the from layout before the
        // to layout.
        view.compareSelection(
            text, otherLayout.editText?.text?.toString(), null, null, null, null,
            FromSelectionListener(errorTextTo, errorTextFrom, layout, otherLayout, buttonOk, view)
        )
    }
}

/**
 * Keeps the typed to value in the dialog's state and checks it against the from value.
 */
internal class RangeToTextWatcher(
    private val layout: TextInputLayout,
    private val state: () -> RangeDialogState,
    private val view: RangeDialogView,
    private val param: VehicleSearchParameter?,
    private val otherParam: VehicleSearchParameter?,
    private val update: (RangeDialogState) -> Unit,
    private val errorTextTo: TextView,
    private val errorTextFrom: TextView,
    private val otherLayout: TextInputLayout,
    private val buttonOk: Button
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        // Mirrors the from watcher: to is replaced using toItems, while the from value is read
        // from the other field.
        update(state().let { it.copy(selected = it.selected.copy(to = optionFor(text, it.toItems, param))) })
        // Here the watcher's own text goes second and the layouts are passed other-first. This way
        // compareSelection and ToSelectionListener see the same from-then-to order as in the from
        // watcher.
        view.compareSelection(
            otherLayout.editText?.text?.toString(), text, null, null, null, null,
            ToSelectionListener(errorTextTo, errorTextFrom, otherLayout, layout, buttonOk, view)
        )
    }
}
