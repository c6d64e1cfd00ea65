/*
 * Lays out the experts flow screen as a Scaffold whose top bar, floating button and body all read
 * viewModel.viewState and report user actions back through viewModel.setEvent. Query, Loading and
 * Result states each pick a different body and button, so the visible step follows whatever state
 * the view model publishes. Choices made in the query step go to the caller's onChoiceSelected
 * instead of to the view model.
 */
package com.welnezo.list.as24experts.screen.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.welnezo.list.as24experts.screen.components.As24ExpertsButton
import com.welnezo.list.as24experts.screen.components.As24ExpertsTopAppBar
import com.welnezo.list.as24experts.screen.components.As24ExpertsTopAppBarState
import com.welnezo.list.as24experts.screen.domain.choices.Choice
import com.welnezo.list.as24experts.screen.ui.loading.As24ExpertsLoadingScreen
import com.welnezo.list.as24experts.screen.ui.query.As24ExpertsQueryScreen
import com.welnezo.list.as24experts.screen.ui.result.As24ExpertsResultScreen

@Composable
internal fun As24ExpertsScreen(
    viewModel: As24ExpertsViewModel,
    onChoiceSelected: (Choice) -> Unit,
) {
    // The Loading body is handed a callback that sends Event.Next, so the loading step moves the
    // flow on by itself. Any state other than the three shown leaves the body empty.
    Scaffold(
        topBar = { TopAppBar(viewModel) },
        floatingActionButton = { NextButton(viewModel) },
        floatingActionButtonPosition = FabPosition.End
    ) { contentPadding ->
        when (val state = viewModel.viewState.value) {
            is State.Query -> As24ExpertsQueryScreen(contentPadding, state, onChoiceSelected)
            is State.Loading -> As24ExpertsLoadingScreen(contentPadding) { viewModel.setEvent(Event.Next) }
            is State.Result -> As24ExpertsResultScreen(contentPadding, state)
            else -> { /* Do nothing */ }
        }
    }
}

/**
 * The button sends Next while querying and Close on the result. Loading and any other state show
 * no button.
 */
@Composable
private fun NextButton(viewModel: As24ExpertsViewModel) {
    when (viewModel.viewState.value) {
        is State.Query -> As24ExpertsButton("Next") { viewModel.setEvent(Event.Next) }
        is State.Result -> As24ExpertsButton("Show me offers") { viewModel.setEvent(Event.Close) }
        else -> { /* Do nothing */ }
    }
}

/**
 * The inner TopAppBar call resolves to the material overload, not this function, because its
 * arguments differ. Actions are enabled only in the Result state. Back and close taps send
 * Event.Back and Event.Close.
 */
@Composable
private fun TopAppBar(viewModel: As24ExpertsViewModel): Unit = TopAppBar(
    backgroundColor = MaterialTheme.colors.background,
    content = {
        val state = As24ExpertsTopAppBarState(
            title = "Should here be a title?",
            actionsEnabled = viewModel.viewState.value is State.Result,
            onBackClickListener = { viewModel.setEvent(Event.Back) },
            onCloseClickListener = { viewModel.setEvent(Event.Close) }
        )

        As24ExpertsTopAppBar(state)
    }
)
