/*
 * Wraps the suspending backend service in RxJava types through rxSingle and rxCompletable, and
 * matches saved searches by a query string built from selected parameters. Every lookup fetches
 * the full list again, so nothing is cached between calls. Failed reads turn into an empty list,
 * while add, update and updateAll pass backend errors on.
 */
package com.welnezo.savedsearch

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.asSelectedSearchParameters
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The user's saved searches, kept by the backend.
 */
class SavedSearchRepository @Inject constructor(private val service: SavedSearchService) {

    /** Empty when the backend can't be reached. */
    fun getSavedSearches(): Observable<List<SavedSearch>> =
        rxSingle { service.getAll() }.onErrorReturnItem(emptyList()).toObservable()

    /**
     * Fetches the whole list and emits the first saved search whose query equals the normalised
     * query of the parameters. It completes empty when none matches or when the backend can't be
     * reached.
     */
    fun findBySearchParameters(parameters: SelectedSearchParameters): Maybe<SavedSearch> =
        getSavedSearches().flatMapIterable { it }.filter { it.query == parameters.query() }.firstElement()

    /**
     * The title joins the option labels with ", ", so labels A and B give "A, B". The query uses
     * the same sorted key=value form the lookup compares, so a later findBySearchParameters finds
     * this search.
     */
    fun add(search: Search): Single<SavedSearch> = search.asSelectedSearchParameters().let { parameters ->
        rxSingle { service.add(SavedSearch(parameters.allOptions.joinToString(", ") { it.label }, parameters.query())) }
    }

    /** Stores [search] in place of the saved search with its query. */
    fun update(search: SavedSearch): Completable =
        rxCompletable { service.update(service.getAll().first { it.query == search.query }.id!!, search) }

    /** Runs [update] on every saved search; fails when the backend can't be reached. */
    fun updateAll(update: (SavedSearch) -> Completable): Completable =
        rxSingle { service.getAll() }.flatMapCompletable { all -> Completable.concat(all.map(update)) }

    /** The saved search the backend named [id]; empty when there is none or the backend can't be reached. */
    fun findById(id: String): Maybe<SavedSearch> = getSavedSearches().flatMapIterable { it }.filter { it.id == id }.firstElement()

    /** The same parameters give the same query, in any order. */
    private fun SelectedSearchParameters.query(): String =
        allOptions.map { "${it.vehicleSearchParameter.key}=${it.value}" }.sorted().joinToString("&")
}
