/*
 * Lets other features add their own changes to the result list state whenever a page arrives. Each
 * change is a function from the old state to the new one.
 */
package com.welnezo.list.viewmodel

import com.welnezo.core.business.search.Search
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.list.data.ExecutorState
import io.reactivex.Observable

/** Adds its part to the result list each time a page has loaded. */
interface PageDependent {
    fun pageChanged(
        page: ExecutorState.Page.Success,
        search: Search,
        fromScreen: FromScreen
    ): Observable<(ResultListState) -> ResultListState>
}
