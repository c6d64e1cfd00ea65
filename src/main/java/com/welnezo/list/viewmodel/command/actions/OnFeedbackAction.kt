/*
 * Handles OnFeedbackCommand by tracking the tap, and only for positive feedback also turns off the
 * result-list feedback form setting; it returns no state change.
 */
package com.welnezo.list.viewmodel.command.actions

import com.welnezo.core.viewmodels.SideEffect
import com.welnezo.list.tracking.feedback.ResultListFeedbackTracker
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.OnFeedbackCommand
import com.welnezo.list.viewmodel.command.ResultListCommand
import javax.inject.Inject

class OnFeedbackAction @Inject constructor(
    private val updateFeedbackSettingsAction: UpdateFeedbackSettingsAction,
    private val tracker: ResultListFeedbackTracker,
) : SideEffect<ResultListCommand, ResultListState, OnFeedbackCommand>() {

    override val inputType = OnFeedbackCommand::class

    /**
     * Negative feedback is only tracked, so the form setting stays as it is.
     */
    private fun handleNegativeFeedback() {
        tracker.trackNegativeFeedback()
    }

    private fun handlePositiveFeedback() {
        tracker.trackPositiveFeedback()
        updateFeedbackSettingsAction.updateSettings()
    }

    /**
     * The else arm covers false, so every command takes exactly one path.
     */
    override fun act(input: OnFeedbackCommand) = when (input.isPositive) {
        true -> handlePositiveFeedback()
        else -> handleNegativeFeedback()
    }
}
