package com.welnezo.list.viewmodel

import com.welnezo.core.business.search.Search
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.corepresenter.recyclerview.DisplayableItem
import com.welnezo.list.data.ExecutorState
import io.reactivex.Observable

/** What the result list shows for [search]: its [content] and how far the search is. */
data class ResultListState(
    val search: Search,
    val fromScreen: FromScreen,
    val content: List<DisplayableItem> = emptyList(),
    val executorState: ExecutorState = ExecutorState.Loading
)

/** One change of the state, as a state action gives it. */
fun singleMutation(mutation: (ResultListState) -> ResultListState): Observable<(ResultListState) -> ResultListState> =
    Observable.just(mutation)
