/*
 * Turns a search into filter strings and runs the page request synchronously inside a Single. The
 * caller decides the scheduler by subscribing.
 */
package com.welnezo.list.network

import com.welnezo.core.business.search.Search
import com.welnezo.list.data.ResultListPage
import io.reactivex.Single
import javax.inject.Inject

/** Loads the pages of a search's results. */
class ResultListRepository @Inject constructor(private val api: ResultListApi) {
    fun page(search: Search, page: Int): Single<ResultListPage> = Single.fromCallable {
        // Flattens every option of every parameter into "key=value". For example, a parameter with
        // key make and two options with values 9 and 13 gives "make=9" and "make=13".
        val filters = search.asMap.flatMap { (parameter, options) -> options.map { "${parameter.key}=${it.value}" } }
        api.search(filters, page).execute().body()!!
    }
}
