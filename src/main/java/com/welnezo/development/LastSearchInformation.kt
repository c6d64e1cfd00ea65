/*
 * id is read anew on each access from the toString of the persisted last query, and a missing
 * query becomes an empty string.
 */
package com.welnezo.development

import com.welnezo.lastsearch.SearchMaskPersistence
import javax.inject.Inject

/**
 * The last search made in the search mask, as text; empty before the first.
 */
class LastSearchInformation @Inject constructor(private val searchMaskPersistence: SearchMaskPersistence) {
    val id: String
        get() = searchMaskPersistence.lastSearchQuery?.toString().orEmpty()
}
