package com.welnezo.savedsearch

/**
 * A search the user saved: its [title] and the [query] of its parameters.
 */
data class SavedSearch(val title: String, val query: String)
