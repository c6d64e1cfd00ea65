/*
 * Binds the model selection dialog. It builds a flat row list from the state's options tree, hands
 * it to a filterable ModelDialogAdapter, and writes each new selection back through update as a
 * copy of the current state. The list is built once from the first state snapshot. The click
 * callback and the starting selection call state() again, so they use the latest value.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.extensions.hideKeyboard
import com.welnezo.core.extensions.setKeyboardClosing
import com.welnezo.core.search.ParameterExtensions
import com.welnezo.core.ui.views.asFilterInput
import com.welnezo.corepresenter.recyclerview.setLayoutManager
import com.welnezo.dialogs.DialogView
import com.welnezo.search.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.Parcelize

@Parcelize
class ModelDialogView : DialogView<ModelSelectionDialogState> {

    override fun bind(
        view: View,
        state: () -> ModelSelectionDialogState,
        update: (ModelSelectionDialogState) -> Unit
    ) {
        (view as ViewGroup).setKeyboardClosing()

        // This snapshot fixes the rows for this binding; later state changes alter the selection
        // but never the list.
        val initialState = state()

        val divider = view.findViewById<View>(R.id.divider)
        val recyclerView = view.findViewById<RecyclerView>(R.id.item_list)
        val filterTextInputLayout = view.findViewById<TextInputLayout>(R.id.textinput_filter_container)

        //add model lines separately to the model list and put all other options in the root data list
        val modelItems = initialState.optionsTree
            .firstOrNull { it.line == null } //if no line was selected present all the model options
            ?.modelOptions
            ?.filterNot { it.isModelLineOption() }
            ?.let { options -> options.map { DialogModelItem(null, listOf(it)) } }
            ?: emptyList()

        // Entries that have a line come first, followed by one single-option item per plain model.
        // For example, two lines plus three plain models give five rows.
        val dataList = initialState.optionsTree.filter { it.line != null } + modelItems

        val adapter = ModelDialogAdapter(dataList) { options ->
            // Hide the keyboard of the focused input before applying the new selection
            val focusedChild = (view as ViewGroup).focusedChild

            if (focusedChild != null) {
                focusedChild.hideKeyboard()
                focusedChild.clearFocus()
            }

            // Calls state() at click time, not initialState, so fields changed since binding are
            // kept and only selectedOptions is replaced.
            update(state().copy(selectedOptions = options))
        }

        filterTextInputLayout.asFilterInput(adapter.filter)

        // Marks the options that are already selected when the dialog opens.
        adapter.update(state().selectedOptions.toList())

        recyclerView.setLayoutManager(RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // This runs on every layout pass, so the divider follows the list height as filtering adds
        // or removes rows.
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // Show the divider only when the list content overflows
            val hasOverflow = recyclerView.computeVerticalScrollRange() > recyclerView.height
            divider.visibility = if (hasOverflow) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * True when the option key contains the model-line key for its service type. Such options are
     * left out of the plain model rows built above.
     */
    fun VehicleSearchParameterOption.isModelLineOption(): Boolean =
        key.contains(ParameterExtensions.modelLineParameterKeyByServiceType(vehicleSearchParameter.serviceType))

    override val layoutId: Int
        get() = R.layout.model_dialog
}
