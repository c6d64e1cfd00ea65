/*
 * Declares the commands the result list processes. Actions pick them out by their class.
 */
package com.welnezo.list.viewmodel.command

import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.list.adapter.data.ResultListItem

/** What the result list is asked to do. */
abstract class ResultListCommand

data object OnFeedbackSentCommand : ResultListCommand()

data object OnFeedbackClosedCommand : ResultListCommand()

/** A listing was tapped, in a list of [totalResults]. */
data class ResultListItemClickedCommand(
    val item: ResultListItem,
    val totalResults: Int,
    val fromScreen: FromScreen
) : ResultListCommand()
