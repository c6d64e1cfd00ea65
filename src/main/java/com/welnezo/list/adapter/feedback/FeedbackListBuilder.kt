/*
 * Supplies a one-off reducer that inserts a result-list feedback card when a successful page
 * arrives. pageChanged checks the page, the search and the stored preference. When all checks
 * pass, it emits a single function that copies ResultListState with the card added; otherwise it
 * emits nothing. The card is placed among the ResultListItem entries of the current content.
 */
package com.welnezo.list.adapter.feedback

import com.welnezo.core.business.search.Search
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences
import com.welnezo.core.ui.feedback.list_feedback.recyclerdelegatesadapter.FeedbackModel
import com.welnezo.corepresenter.recyclerview.DisplayableItem
import com.welnezo.list.adapter.data.ResultListItem
import com.welnezo.list.data.ExecutorState
import com.welnezo.list.viewmodel.PageDependent
import com.welnezo.list.viewmodel.ResultListState
import io.reactivex.Observable
import javax.inject.Inject

class FeedbackListBuilder @Inject constructor(
    private val feedbackPreferences: FeedbackPreferences
) : PageDependent {

    override fun pageChanged(
        page: ExecutorState.Page.Success,
        search: Search,
        fromScreen: FromScreen
    ):
        Observable<(ResultListState) -> ResultListState> {
        // All four conditions must hold: the page has items, the search has at least 8 non-brand
        // selections, this is the first page, and the preference is enabled.
        val shouldShowResultFeedbackCard = page.listItems.isNotEmpty()
            && search.nonBrandSelection.size >= NON_BRAND_MINIMUM_FOR_FEEDBACK
            && page.pageNumber == 1
            && feedbackPreferences.showResultListFeedbackForm

        return when {
            shouldShowResultFeedbackCard -> {
                val update = createUpdate()
                Observable.fromCallable { update }
            }
            else -> Observable.empty()
        }
    }

    private fun createUpdate() = { state: ResultListState ->
        state.copy(
            content = addFeedbackItem(state.content)
        )
    }

    private fun addFeedbackItem(content: List<DisplayableItem>): List<DisplayableItem> {
        val result: MutableList<DisplayableItem> = content.toMutableList()

        // Only the first 11 result items are considered; other displayable items are ignored here.
        val displayedResultList = content.filterIsInstance(ResultListItem::class.java)
            .take(FEEDBACK_RESULTLIST_NUMBER)
        // Insert before the last taken result when enough results exist, otherwise append at the end
        val position = when {
            // Exactly 11 taken results puts the card at the 11th result's index, so it lands after
            // ten results. With 10 or fewer, the card is appended at the end. indexOf uses
            // equality, so the first equal element wins.
            displayedResultList.size > FEEDBACK_RESULTLIST_NUMBER - 1 ->
                result.indexOf(displayedResultList[displayedResultList.size - 1])
            else -> result.size
        }
        // Inserting shifts the 11th result and everything after it down by one.
        result.add(position, FeedbackModel(FeedbackModel.ShownOn.SEARCH_RESULTS))
        return result
    }

    companion object {
        private const val NON_BRAND_MINIMUM_FOR_FEEDBACK = 8
        private const val FEEDBACK_RESULTLIST_NUMBER = 11
    }
}
