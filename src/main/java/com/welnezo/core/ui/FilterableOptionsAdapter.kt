/*
 * Backs an autocomplete drop-down with vehicle option suggestions. Its filter keeps the options
 * that are not already selected and whose label starts with the typed text, ignoring case. It then
 * replaces the adapter's items with them. After each pass it tells the status listener either a
 * no-match error text or a null error.
 */
package com.welnezo.core.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.welnezo.core.R
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/**
 * Suggestions among [options] whose label starts with the typed text; typed text without any
 * tells the status listener so.
 */
class FilterableOptionsAdapter(
    context: Context,
    private val options: List<VehicleSearchParameterOption>,
    private val selectedOptions: List<VehicleSearchParameterOption>
) : ArrayAdapter<VehicleSearchParameterOption>(context, android.R.layout.simple_dropdown_item_1line, options.toMutableList()) {

    private var statusListener: SuggestionStatusListener? = null

    fun setStatusListener(listener: SuggestionStatusListener) {
        statusListener = listener
    }

    /**
     * Shows the option's label rather than its toString, which ArrayAdapter would otherwise
     * display.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)?.label }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            // A null constraint counts as empty, which every label starts with, so empty input
            // lists all unselected options.
            values = options.filter { it !in selectedOptions && it.label.startsWith(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val found = results.values as List<VehicleSearchParameterOption>
            clear()
            addAll(found)
            // Empty input never gets the no-match error, even when every option is already
            // selected.
            statusListener?.onStatusChanged(SuggestionStatusListener.Status(if (found.isEmpty() && !constraint.isNullOrEmpty()) R.string.brand_filter_no_match else null))
        }

        // Puts the chosen option's label into the field; anything that is not an option gives an
        // empty string.
        override fun convertResultToString(resultValue: Any?) = (resultValue as? VehicleSearchParameterOption)?.label ?: ""
    }
}
