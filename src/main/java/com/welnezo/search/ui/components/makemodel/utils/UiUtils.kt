/*
 * Compose modifier helpers: one draws a bottom border line, one handles taps without visual
 * indication.
 */
package com.welnezo.search.ui.components.makemodel.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp

internal fun Modifier.bottomBorder(width: Dp, color: Color) = composed {
    val widthInPixel = with(LocalDensity.current) { width.toPx() }
    Modifier.drawBehind {
        // Centering the stroke half a width above the bottom keeps it inside bounds, e.g. 2px wide
        // at height 50 draws at y 49.
        val y = size.height - widthInPixel / 2
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = widthInPixel
        )
    }
}

internal fun Modifier.clickableWithoutRipple(onClick: () -> Unit) = composed {
    val focusManager = LocalFocusManager.current
    this.clickable(
        interactionSource = MutableInteractionSource(),
        indication = null
    ) {
        // Focus is cleared before onClick, so any focused field loses focus on tap.
        focusManager.clearFocus()
        onClick()
    }
}
