/*
 * Feeds an AutoCompleteTextView with place suggestions: its Filter queries GisService with the
 * typed text and the current country, then swaps the adapter's contents for the result.
 */
package com.welnezo.ziplocation.views

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.welnezo.core.location.CountryItem
import com.welnezo.ziplocation.api.GisService

/**
 * Suggests places of the current country for the typed text, or [noSuggestions] when none match;
 * without a country nothing is suggested.
 */
class SuggestedLocationAutocompleteAdapter(
    context: Context,
    private val gisService: GisService,
    private val noSuggestions: String,
    private val countryItem: () -> CountryItem?
) : ArrayAdapter<LocationSuggestion>(context, android.R.layout.simple_dropdown_item_1line) {

    /**
     * The no-results row is disabled, so it cannot be picked.
     */
    override fun isEnabled(position: Int) = getItem(position) is LocationSuggestion.Suggestion

    override fun getFilter(): Filter = object : Filter() {
        // Android runs performFiltering on a worker thread, so blockingGet stalls only that
        // thread. A failed request becomes an empty list and so the single no-results row.
        override fun performFiltering(text: CharSequence?) = FilterResults().apply {
            val country = countryItem()
            values = if (text.isNullOrBlank() || country == null) emptyList() else
                gisService.autocomplete(country.countryEnum, text.toString()).onErrorReturnItem(emptyList()).blockingGet()
                    .map { LocationSuggestion.Suggestion(it.displayName, it.entityId, country) }
                    .ifEmpty { listOf(LocationSuggestion.NoSuggestions(noSuggestions)) }
            count = (values as List<*>).size
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(text: CharSequence?, results: FilterResults) {
            clear()
            addAll(results.values as List<LocationSuggestion>)
        }

        // Only a real suggestion writes its name into the field; anything else converts to an
        // empty string.
        override fun convertResultToString(result: Any?) = (result as? LocationSuggestion.Suggestion)?.displayName ?: ""
    }
}
