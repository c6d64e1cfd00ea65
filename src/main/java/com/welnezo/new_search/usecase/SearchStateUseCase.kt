/*
 * Exposes the edited search as a state flow, with calls to replace it or clear it.
 */
package com.welnezo.new_search.usecase

import com.welnezo.core.business.search.Search
import kotlinx.coroutines.flow.StateFlow

/** The search being edited in the search filter screen. */
interface SearchStateUseCase {
    val searchState: StateFlow<Search>
    fun clearSearch()
    fun setSearch(search: Search)
}
