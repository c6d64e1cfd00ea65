/*
 * Wires the zip input field once, in init, to its hint, autocomplete adapter and callbacks; all of
 * them stay on the field for its lifetime.
 */
package com.welnezo.ziplocation.views

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import com.welnezo.R

/**
 * The zip input (R.id.zip_input) inside [root]: reports typed text and the suggestion picked from
 * [zipLevelLocationAdapter].
 */
class ZipLocationView(
    root: ViewGroup,
    title: String?,
    zipLevelLocationAdapter: SuggestedLocationAutocompleteAdapter,
    onZipTextChanged: (String) -> Unit,
    onSuggestionSelected: (LocationSuggestion.Suggestion) -> Unit,
    clearFocusAfterSuggestionSelection: Boolean = false
) {
    val autoCompleteView: AppCompatAutoCompleteTextView = root.findViewById(R.id.zip_input)

    init {
        title?.let { autoCompleteView.hint = it }
        autoCompleteView.setAdapter(zipLevelLocationAdapter)
        // Fires on every edit, including when a picked suggestion's name replaces the text. That
        // happens before the item click listener below runs.
        autoCompleteView.doAfterTextChanged { onZipTextChanged(it.toString()) }
        autoCompleteView.setOnItemClickListener { _, _, position, _ ->
            (zipLevelLocationAdapter.getItem(position) as? LocationSuggestion.Suggestion)?.let(onSuggestionSelected)
            if (clearFocusAfterSuggestionSelection) autoCompleteView.clearFocus()
        }
    }
}
