/*
 * States of the result-list search. The vehicle card reads them to get the total count when it
 * builds a click command. Because Success is a Page, that read also matches loaded pages that
 * carry items.
 */
package com.welnezo.list.data

import com.welnezo.list.adapter.data.ResultListItem

/** Where the search of the result list stands: loading, or a page of [totalResults] loaded. */
sealed class ExecutorState {
    data object Loading : ExecutorState()

    open class Page(val totalResults: Int) : ExecutorState() {
        /** Page [pageNumber] (from 1) with its [listItems]. */
        class Success(val listItems: List<ResultListItem>, val pageNumber: Int, totalResults: Int) : Page(totalResults)
    }
}
