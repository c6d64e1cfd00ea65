/*
 * Supplies a result-list reducer that adds the AS24 Experts card, and pageChanged emits it for the
 * first page only. Each time the reducer runs, it reads the dismissed flag from persistence and
 * the feature toggle before calling insertExpertsItem.
 */
package com.welnezo.list.as24experts.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.corepresenter.recyclerview.DisplayableItem
import com.welnezo.list.as24experts.toggle.As24ExpertsToggle
import com.welnezo.list.data.ExecutorState
import com.welnezo.list.viewmodel.PageDependent
import com.welnezo.list.viewmodel.ResultListState
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Contributes the AS24 Experts card to the result list state after a successful page-1 load.
 *
 * The card is inserted at position 4 when the list holds more than four items.
 */
class As24ExpertsBuilder @Inject constructor(
    private val persistence: As24ExpertsPersistence,
    private val toggle: As24ExpertsToggle
) : PageDependent {

    /**
     * Both must hold: a dismissed card or an inactive toggle returns the list as it came in.
     */
    private fun applyExpertsIfEligible(
        items: List<DisplayableItem>
    ): List<DisplayableItem> = when {
        persistence.isAs24ExpertsAvailable() && toggle.isActive() ->
            insertExpertsItem(items)
        else -> items
    }

    private fun expertsStateUpdate(): (ResultListState) -> ResultListState = { state: ResultListState ->
        val updatedContent = applyExpertsIfEligible(state.content)
        state.copy(content = updatedContent)
    }

    /**
     * Empty lists and lists that already hold the card come back unchanged, so a second run adds
     * no duplicate. Example: five items become six with the card at index 4, while four items get
     * no card.
     */
    private fun insertExpertsItem(items: List<DisplayableItem>): List<DisplayableItem> =
        items.takeIf { !it.contains(As24ExpertsItem) && it.isNotEmpty() }
            ?.toMutableList()
            ?.apply { if (size > 4) add(4, As24ExpertsItem) }
            ?: items

    override fun pageChanged(
        page: ExecutorState.Page.Success,
        search: Search,
        fromScreen: FromScreen
    ): Observable<(ResultListState) -> ResultListState> =
        if (page.pageNumber == 1) {
            // fromCallable builds the reducer on subscription; other pages complete without
            // emitting, leaving the state untouched.
            Observable.fromCallable { expertsStateUpdate() }
        } else {
            Observable.empty()
        }

    companion object
}
