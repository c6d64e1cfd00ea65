/*
 * A side effect that turns a listing tap into navigation to its detail page. It changes no state.
 */
package com.welnezo.list.viewmodel.command.actions

import com.welnezo.core.viewmodels.SideEffect
import com.welnezo.list.navigation.ResultListNavigator
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.ResultListCommand
import com.welnezo.list.viewmodel.command.ResultListItemClickedCommand
import javax.inject.Inject

/** Opens the detail page of the tapped listing. */
class ResultListItemClickedAction @Inject constructor(
    private val navigator: ResultListNavigator
) : SideEffect<ResultListCommand, ResultListState, ResultListItemClickedCommand>() {
    override val inputType = ResultListItemClickedCommand::class

    /**
     * Passes on the listing's id together with the result count and source screen carried by the
     * command.
     */
    override fun act(input: ResultListItemClickedCommand) =
        navigator.goToDetails(input.item.listing.id, input.totalResults, input.fromScreen)
}
