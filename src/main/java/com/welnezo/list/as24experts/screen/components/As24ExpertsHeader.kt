/*
 * Shows a questionnaire headline in the theme's h1 style, with medium padding, using the text
 * exactly as given.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.core.ui.theme.spacingM

/** The headline of the questionnaire. */
@Composable
fun As24ExpertsHeader(text: String) {
    Text(text = text, modifier = Modifier.padding(spacingM()), style = MaterialTheme.typography.h1)
}
