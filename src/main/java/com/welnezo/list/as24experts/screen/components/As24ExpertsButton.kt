/*
 * Draws a yellow extended floating action button with black text and passes taps to the given
 * callback, which does nothing by default.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.welnezo.core.ui.theme.colorASYellow

@Composable
fun As24ExpertsButton(
    text: String,
    onClick: () -> Unit = {}
) {
    ExtendedFloatingActionButton(
        onClick = { onClick() },
        shape = FloatingActionButtonDefaults.largeShape,
        containerColor = colorASYellow,
        elevation = FloatingActionButtonDefaults.elevation()
    ) {
        // The text style comes from the Material 2 theme's h3, while the button comes from
        // Material 3.
        Text(
            text = text,
            color = Color.Black,
            style = MaterialTheme.typography.h3
        )
    }
}
