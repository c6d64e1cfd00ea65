/*
 * Returns a copy of the state whose content list drops every FeedbackModel item and keeps all
 * other items in their order.
 */
package com.welnezo.list.viewmodel.command.actions

import com.welnezo.core.ui.feedback.list_feedback.recyclerdelegatesadapter.FeedbackModel
import com.welnezo.list.viewmodel.ResultListState

internal object ClearFeedbackItemsMutation : (ResultListState) -> ResultListState {
    override fun invoke(state: ResultListState) = state.copy(
        content = state.content.filterNot { it is FeedbackModel }
    )
}
