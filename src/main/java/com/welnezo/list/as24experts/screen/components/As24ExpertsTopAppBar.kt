/*
 * Describes and draws the questionnaire top bar: a back button, the title across the middle, and a
 * close button. Everything shown and every click comes from the state object, so the bar keeps no
 * state of its own.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** What the questionnaire's top bar shows; back is offered only when [actionsEnabled]. */
data class As24ExpertsTopAppBarState(
    val title: String,
    val actionsEnabled: Boolean,
    val onBackClickListener: () -> Unit,
    val onCloseClickListener: () -> Unit
)

/**
 * Close is always enabled, whatever actionsEnabled is. The title takes the remaining width through
 * its weight, which keeps both buttons at the edges.
 */
@Composable
fun As24ExpertsTopAppBar(state: As24ExpertsTopAppBarState) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = state.onBackClickListener, enabled = state.actionsEnabled) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
        }
        Text(state.title, Modifier.weight(1f))
        IconButton(onClick = state.onCloseClickListener) {
            Icon(Icons.Filled.Close, contentDescription = "Close")
        }
    }
}
