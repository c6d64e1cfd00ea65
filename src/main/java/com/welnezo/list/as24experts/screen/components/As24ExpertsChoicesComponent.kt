/*
 * Renders a question as a heading above a wrapping row of choice items, padded together as one
 * column. The public component passes its question, choices, current choice and callback down to a
 * private list, which marks the item matching the current choice and hands each click back with
 * the item that was tapped.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoice

@Composable
public fun As24ExpertsChoiceTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(bottom = spacingS()),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h2,
        textAlign = TextAlign.Start,
    )
}

/**
 * With the defaults only the heading shows: an empty list yields no items, a null current choice
 * marks none, and clicks do nothing.
 */
@Composable
public fun As24ExpertsChoicesComponent(
    question: String,
    choices: List<As24ExpertsChoice> = emptyList(),
    currentChoice: As24ExpertsChoice? = null,
    onChoiceSelected: (As24ExpertsChoice) -> Unit = {},
) {
    Column(
        modifier = Modifier.padding(all = spacingM()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        As24ExpertsChoiceTitle(question)
        As24ExpertsChoiceList(
            list = choices,
            choice = currentChoice,
            onChoiceClick = onChoiceSelected,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun As24ExpertsChoiceList(
    list: List<As24ExpertsChoice>,
    choice: As24ExpertsChoice?,
    onChoiceClick: (As24ExpertsChoice) -> Unit,
) {
    // Items wrap onto a new line when the row is full, with spacingM between neighbours on the
    // same line.
    FlowRow(
        verticalArrangement = Arrangement.Top,
        horizontalArrangement = Arrangement.spacedBy(spacingM(), alignment = Alignment.Start),
    ) {
        // Items keep the list's order, and a duplicate entry gets its own item; only the exact
        // instance passed as the current choice is disabled, so an equal copy stays enabled.
        for (it in list) {
            // Selection is decided by identity, not by equals()
            val selected = it === choice
            As24ExpertsSingleChoiceComponent(
                choice = it,
                disabled = selected,
                onClick = { onChoiceClick(it) },
            )
        }
    }
}

@AutoScoutDefaultPreview
@Composable
private fun As24ExpertsChoicesComponentPreview() {
    As24BaseTheme {
    }
}
