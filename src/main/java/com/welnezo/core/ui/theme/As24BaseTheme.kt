/*
 * Wraps content in MaterialTheme with Material's default dark or light colours. The choice follows
 * the system's dark mode setting and is re-read on recomposition.
 */
package com.welnezo.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The app's Material theme, light or dark as the system is. */
@Composable
fun As24BaseTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = if (isSystemInDarkTheme()) darkColors() else lightColors(), content = content)
}
