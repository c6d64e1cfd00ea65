/*
 * Wraps content in a full-width Surface whose elevation reuses a spacing value from the theme, so
 * the shadow depth changes with that spacing.
 */
package com.welnezo.core.compose.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.core.ui.theme.spacingXS

/** Lifts [content] off the screen on a full-width surface. */
@Composable
fun ElevatedContainer(content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxWidth(), elevation = spacingXS(), content = content)
}
