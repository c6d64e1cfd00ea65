/*
 * Holds the two actions for the AS24 Experts card. Opening is a side effect that switches the
 * fragment; dismissing is a state action that removes the card from the content.
 */
package com.welnezo.list.viewmodel.command.actions

import com.welnezo.core.navigation.Navigator
import com.welnezo.core.viewmodels.SideEffect
import com.welnezo.core.viewmodels.StateAction
import com.welnezo.list.as24experts.adapter.As24ExpertsItem
import com.welnezo.list.as24experts.adapter.As24ExpertsPersistence
import com.welnezo.list.as24experts.screen.As24ExpertsFragment
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.OnAs24ExpertsDismissedCommand
import com.welnezo.list.viewmodel.command.OnAs24ExpertsOpenClickedCommand
import com.welnezo.list.viewmodel.command.ResultListCommand
import com.welnezo.list.viewmodel.singleMutation
import javax.inject.Inject

/** Opens the AS24 Experts questionnaire. */
class OnAs24ExpertsOpenClickedAction @Inject constructor(
    private val navigator: Navigator
) : SideEffect<ResultListCommand, ResultListState, OnAs24ExpertsOpenClickedCommand>() {
    override val inputType = OnAs24ExpertsOpenClickedCommand::class

    /**
     * Shows the questionnaire fragment through the shared navigator.
     */
    override fun act(input: OnAs24ExpertsOpenClickedCommand) = navigator.switchFragment(As24ExpertsFragment(), true)
}

/** Stores that the AS24 Experts card was dismissed and takes it out of the list. */
class OnAs24ExpertsDismissedAction @Inject constructor() :
    StateAction<ResultListCommand, ResultListState, OnAs24ExpertsDismissedCommand> {
    override val inputType = OnAs24ExpertsDismissedCommand::class

    /**
     * The dismissal is stored inside also, that is, when invoke runs, before the returned mutation
     * is subscribed and applied. Removing from a list takes out only the first occurrence of the
     * item.
     */
    override fun invoke(input: OnAs24ExpertsDismissedCommand) = singleMutation { state ->
        state.copy(content = state.content - As24ExpertsItem)
    }.also { As24ExpertsPersistence.dismissAs24Experts() }
}
