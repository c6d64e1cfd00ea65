/*
 * Defines the app's colour roles beyond Material's and derives them from the current Material
 * palette, so they follow the light or dark theme. When As24Colors is built directly, every role
 * except divider and searchMaskColors defaults to the divider colour.
 */
package com.welnezo.core.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours beyond Material's.
 */
class As24Colors(
    val divider: Color,
    val searchMaskColors: SearchMaskColors,
    val radioButton: Color = divider,
    val hint: Color = divider,
    val unselectedDateBackground: Color = divider,
    val unselectedHolidayDateBackground: Color = divider,
    val badgeGreenBackground: Color = divider,
    val badgeGreenContent: Color = divider,
    val disabled: Color = divider,
    val materialCardColor: Color = divider
)

/** The app's colours for the current Material colours. */
val MaterialTheme.as24Colors: As24Colors
    /**
     * Builds a new object on every read. Most roles are onSurface at reduced alpha, for example
     * 0.12 for divider, 0.6 for hints and 0.38 for disabled. The green badge colours are fixed and
     * stay the same in dark theme.
     */
    @Composable
    @ReadOnlyComposable
    get() = As24Colors(
        divider = colors.onSurface.copy(alpha = 0.12f),
        searchMaskColors = SearchMaskColors(colors.background, colors.onSurface, colors.surface,
            colors.onSurface.copy(alpha = 0.6f), colors.primary),
        radioButton = colors.onSurface.copy(alpha = 0.6f),
        hint = colors.onSurface.copy(alpha = 0.6f),
        unselectedDateBackground = colors.onSurface.copy(alpha = 0.08f),
        unselectedHolidayDateBackground = colors.error.copy(alpha = 0.12f),
        badgeGreenBackground = Color(0xFFE3F5E1),
        badgeGreenContent = Color(0xFF1E6B1A),
        disabled = colors.onSurface.copy(alpha = 0.38f),
        materialCardColor = colors.surface
    )
