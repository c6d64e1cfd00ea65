/*
 * Shows the built search once the questionnaire ends: a fixed headline, then one line for each
 * search parameter. Each line lists the labels of that parameter's selected options joined by
 * commas, and everything sits inside the given content padding.
 */
package com.welnezo.list.as24experts.screen.ui.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.list.as24experts.screen.components.As24ExpertsHeader
import com.welnezo.list.as24experts.screen.ui.State

/** The search the answers made, by its options. */
@Composable
internal fun As24ExpertsResultScreen(contentPadding: PaddingValues, state: State.Result) {
    Column(Modifier.padding(contentPadding)) {
        As24ExpertsHeader("We found your search!")
        state.search.asMap.forEach { (parameter, options) ->
            Text("${parameter.label}: ${options.joinToString { it.label }}")
        }
    }
}
