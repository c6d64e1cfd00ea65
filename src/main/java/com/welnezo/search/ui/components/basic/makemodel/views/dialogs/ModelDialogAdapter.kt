/*
 * Lists model lines and models as checkboxes, narrows them by label through filter, and reports
 * the whole selection after each check. items never changes, and shown is the filtered part of it.
 * selected outlives filtering, so an entry that is filtered out and back in stays checked. update
 * replaces the selection from outside without reporting it.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/**
 * The model dialog's list: a checkable row per model line and per model, filtered by label; each
 * check hands on the new selection.
 */
class ModelDialogAdapter(
    private val items: List<DialogModelItem>,
    private val onSelectionChanged: (Set<VehicleSearchParameterOption>) -> Unit
) : RecyclerView.Adapter<ModelDialogAdapter.Holder>() {

    private var shown = items
    private var selected: Set<VehicleSearchParameterOption> = emptySet()

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * An item's option is its line, or its first model when it has no line. Every item must
     * therefore have a line or at least one model, or first throws.
     */
    private fun DialogModelItem.option() = line ?: modelOptions.first()

    val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            // A null constraint matches every item, and matching ignores case.
            values = items.filter { it.option().label.contains(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<DialogModelItem>
            notifyDataSetChanged()
        }
    }

    fun update(selectedOptions: List<VehicleSearchParameterOption>) {
        selected = selectedOptions.toSet()
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = shown[position].option()
        // The old listener is removed before isChecked is set, so binding a reused row does not
        // report a change.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.label
        holder.checkBox.isChecked = option in selected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            selected = if (checked) selected + option else selected - option
            onSelectionChanged(selected)
        }
    }
}
