/*
 * Looks up the search's parameters among the saved searches and adds the search only when no match
 * comes back, folding every outcome into a Result.
 */
package com.welnezo.savedsearch.usecases

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.asSelectedSearchParameters
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.savedsearch.SavedSearchRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Saves a search unless one with the same parameters is saved already.
 */
class AddSavedSearchUseCase @Inject constructor(private val repository: SavedSearchRepository) {

    sealed class Result {
        object Success : Result()
        object NetworkError : Result()
        object AlreadyExists : Result()
    }

    /**
     * A match maps to AlreadyExists, and an empty lookup switches to add, which gives Success. An
     * error from add becomes NetworkError. A failed lookup itself completes empty, so the add is
     * still tried.
     */
    fun save(search: Search, @Suppress("UNUSED_PARAMETER") pageId: PageId): Single<Result> =
        repository.findBySearchParameters(search.asSelectedSearchParameters())
            .map<Result> { Result.AlreadyExists }
            .switchIfEmpty(repository.add(search).map { Result.Success })
            .onErrorReturnItem(Result.NetworkError)
}
