/*
 * Handles OnFeedbackClosedCommand by removing feedback items from the list content and passing
 * OnFeedbackSentCommand on, so closing the form also updates the feedback setting.
 */
package com.welnezo.list.viewmodel.command.actions

import com.welnezo.core.viewmodels.CommandProcessor
import com.welnezo.core.viewmodels.StateAction
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.OnFeedbackClosedCommand
import com.welnezo.list.viewmodel.command.OnFeedbackSentCommand
import com.welnezo.list.viewmodel.command.ResultListCommand
import com.welnezo.list.viewmodel.singleMutation
import javax.inject.Inject

class OnFeedbackClosedAction @Inject constructor(
    private val commandProcessor: CommandProcessor<ResultListCommand, ResultListState>
) : StateAction<ResultListCommand, ResultListState, OnFeedbackClosedCommand> {

    override val inputType = OnFeedbackClosedCommand::class

    /**
     * The also block runs after the mutation is built and before it is returned, and sends
     * OnFeedbackSentCommand, which OnFeedbackSentAction handles.
     */
    override fun invoke(input: OnFeedbackClosedCommand) = singleMutation(ClearFeedbackItemsMutation).also {
        commandProcessor.process(OnFeedbackSentCommand)
    }
}
