/*
 * Lists a search parameter's options as single-choice radio items, reports the label and value
 * picked to a listener, then closes. newInstance stores the labels and values as two arrays in
 * option order, so the index of the clicked item picks its entry from both. The listener lives
 * only in a field set by bindListener, so a dialog the system rebuilds has none until it is bound
 * again, and a pick then only dismisses it.
 */
package com.welnezo.listings.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/**
 * Picks one of a search parameter's options from a radio list; the bound [Listener] hears the
 * label and value picked.
 */
class VSPORadioDialog : DialogFragment() {

    fun interface Listener {
        fun onOptionSelected(label: String?, value: String?)
    }

    private var listener: Listener? = null

    fun bindListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val labels = args.getStringArray(ARG_LABELS)!!
        val values = args.getStringArray(ARG_VALUES)!!
        // indexOf returns -1 when the selected value is null or not among the values, and -1
        // leaves no item checked. A null subtitle is dropped, so a lone title gets no trailing
        // newline.
        return AlertDialog.Builder(requireContext())
            // A message would hide the list, so the subtitle goes under the title.
            .setTitle(listOfNotNull(args.getString(ARG_TITLE), args.getString(ARG_SUBTITLE)).joinToString("\n"))
            .setSingleChoiceItems(labels, values.indexOf(args.getString(ARG_SELECTED))) { _, which ->
                listener?.onOptionSelected(labels[which], values[which])
                // Dismisses after every pick, whether or not a listener is bound.
                dismiss()
            }
            .create()
    }

    companion object {
        const val TAG = "VSPORadioDialog"
        private const val ARG_LABELS = "labels"
        private const val ARG_VALUES = "values"
        private const val ARG_SELECTED = "selected"
        private const val ARG_TITLE = "title"
        private const val ARG_SUBTITLE = "subtitle"

        fun newInstance(options: List<VehicleSearchParameterOption>, selectedValue: String?, title: String, subtitle: String?) =
            VSPORadioDialog().apply {
                arguments = bundleOf(
                    ARG_LABELS to options.map { it.label }.toTypedArray(), ARG_VALUES to options.map { it.value }.toTypedArray(),
                    ARG_SELECTED to selectedValue, ARG_TITLE to title, ARG_SUBTITLE to subtitle
                )
            }
    }
}
