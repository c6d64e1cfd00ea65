package com.welnezo.savedsearch

/**
 * A search the user saved: its [title], the [query] of its parameters and the [id] the backend gave it.
 */
data class SavedSearch(val title: String, val query: String) {
    /** Filled from the backend's answer; not part of the search's equality. */
    val id: String? = null
}
