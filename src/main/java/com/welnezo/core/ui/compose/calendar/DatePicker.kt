/*
 * Builds a DatePickerColors from theme colors, with each parameter defaulting to the current
 * MaterialTheme value so callers override only the colors they need.
 */
package com.welnezo.core.ui.compose.calendar

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.welnezo.core.ui.theme.as24Colors

@Composable
fun DefaultDatePickerColors(
    surface: Color = MaterialTheme.colors.surface,
    onSurface: Color = MaterialTheme.colors.onSurface,
    disabled: Color = MaterialTheme.as24Colors.disabled,
    secondary: Color = MaterialTheme.colors.secondary
): DatePickerColors = object : DatePickerColors {
    override val surface = surface
    override val onSurface = onSurface
    // Unselected text takes the disabled color, and the divider takes the secondary color.
    override val unselectedText = disabled
    override val textDivider = secondary
}
