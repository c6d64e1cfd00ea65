package com.welnezo.savedsearch

/**
 * A search the user saved: its [title], the [query] of its parameters and the [id] the backend gave it; [pushEnabled] tells whether
 * its new listings are pushed.
 */
data class SavedSearch(val title: String, val query: String, val pushEnabled: Boolean = true) {
    /** The backend's name for it; not part of what the search is. */
    var id: String? = null

    /** Whether its alerts are sent: while its push is on. */
    val isActive: Boolean get() = pushEnabled
}
