/*
 * Fills the dialog layout from the state: the text runs the link callback on tap, and each
 * category becomes a checkbox whose toggle publishes a new state with that category added to or
 * removed from the selection.
 */
package com.welnezo.search.ui.components.pricepayment.dialogs

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.welnezo.dialogs.DialogView
import com.welnezo.search.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Every price evaluation category as a checkbox, under the text that links to the explanation.
 */
@Parcelize
class PriceEvaluationDialog : DialogView<PriceEvaluationDialogState> {

    /**
     * Not written to the parcel; it comes from the class itself.
     */
    @IgnoredOnParcel
    override val layoutId = R.layout.price_evaluation_dialog

    override fun bind(view: View, state: () -> PriceEvaluationDialogState, update: (PriceEvaluationDialogState) -> Unit) {
        view.findViewById<TextView>(R.id.price_evaluation_dialog_text).apply {
            text = state().text
            setOnClickListener { state().onLinkClicked() }
        }
        val list = view.findViewById<LinearLayout>(R.id.price_evaluation_dialog_items)
        state().items.forEach { item ->
            list.addView(CheckBox(view.context).apply {
                text = item.label
                // Set before the change listener is attached, so the initial check publishes
                // nothing.
                isChecked = item in state().selectedItems
                setOnCheckedChangeListener { _, checked ->
                    val selected = state().selectedItems
                    // state() is read again here, so each toggle builds on the latest selection.
                    update(state().copy(selectedItems = if (checked) selected + item else selected - item))
                }
            })
        }
    }
}
