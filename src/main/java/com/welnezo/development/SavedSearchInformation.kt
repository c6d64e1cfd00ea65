/*
 * Maps each emitted list of saved searches to their ids and drops searches whose id is null, so
 * the result can be shorter than the list.
 */
package com.welnezo.development

import com.welnezo.savedsearch.SavedSearchRepository
import com.welnezo.savedsearch.SavedSearch
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The ids of the user's saved searches.
 */
class SavedSearchInformation @Inject constructor(private val savedSearchRepository: SavedSearchRepository) {
    fun getIds(): Observable<List<String>> = savedSearchRepository.getSavedSearches().map { it.mapNotNull(SavedSearch::id) }
}
