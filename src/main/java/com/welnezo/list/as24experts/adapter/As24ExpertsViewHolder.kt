/*
 * Shows the AS24 Experts card in a Compose-backed list row and turns its two button actions into
 * result-list commands.
 */
package com.welnezo.list.as24experts.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.welnezo.core.viewmodels.CommandProcessor
import com.welnezo.corepresenter.recyclerview.ComposeViewHolder
import com.welnezo.corepresenter.recyclerview.DisplayableItem
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.OnAs24ExpertsDismissedCommand
import com.welnezo.list.viewmodel.command.OnAs24ExpertsOpenClickedCommand
import com.welnezo.list.viewmodel.command.ResultListCommand

class As24ExpertsViewHolder(
    view: ComposeView,
    private val commandProcessor: CommandProcessor<ResultListCommand, ResultListState>
) : ComposeViewHolder<As24ExpertsItem>(view) {

    override fun bind(displayableItem: DisplayableItem) {
        // The cast throws for any item other than As24ExpertsItem, so the adapter must pair this
        // holder only with that item.
        bindViewHolder(displayableItem as As24ExpertsItem)
    }

    @Composable
    override fun ViewHolder(input: As24ExpertsItem) {
        // The first callback sends the dismiss command and the second sends the open-click
        // command, both through the injected command processor.
        As24ExpertsCard(
            { commandProcessor.process(OnAs24ExpertsDismissedCommand) },
            { commandProcessor.process(OnAs24ExpertsOpenClickedCommand) }
        )
    }
}
