/*
 * Handles OnFeedbackSentCommand as a side effect that turns off the result-list feedback form
 * setting; OnFeedbackClosedAction sends this command.
 */
package com.welnezo.list.viewmodel.command.actions

import com.welnezo.core.viewmodels.SideEffect
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.OnFeedbackSentCommand
import com.welnezo.list.viewmodel.command.ResultListCommand
import javax.inject.Inject

class OnFeedbackSentAction @Inject constructor(
    private val updateFeedbackSettingsAction: UpdateFeedbackSettingsAction
) : SideEffect<ResultListCommand, ResultListState, OnFeedbackSentCommand>() {

    override val inputType = OnFeedbackSentCommand::class

    /**
     * Returns whatever updateSettings returns, and leaves the state unchanged.
     */
    override fun act(input: OnFeedbackSentCommand) = updateFeedbackSettingsAction.updateSettings()
}
