/*
 * Draws a flat Material button whose background, text, border and disabled colours are all set by
 * the caller.
 */
package com.welnezo.core.compose.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welnezo.core.ui.theme.spacingXS

/** A flat button with a border in [borderColor], for callers that name its colours this way. */
@Composable
fun DefaultButtonNoElevation(
    modifier: Modifier = Modifier,
    text: String,
    buttonBackgroundColor: Color,
    textColor: Color,
    borderColor: Color = buttonBackgroundColor,
    buttonDisabledBackgroundColor: Color = buttonBackgroundColor,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The border and the disabled background default to the background colour, so a caller passing
    // only that gets an invisible border and no change of background when disabled; the text
    // colour is the same in both states. Elevation is zero, and the button gets vertical padding
    // from the theme's spacing.
    Button(
        modifier = modifier.padding(vertical = spacingXS()),
        enabled = isEnabled,
        onClick = onClick,
        border = BorderStroke(1.dp, borderColor),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor, contentColor = textColor,
            disabledBackgroundColor = buttonDisabledBackgroundColor, disabledContentColor = textColor
        )
    ) { Text(text) }
}
