/*
 * Builds the app's Material button variants. All of them use the theme's small shape and show one
 * centered line of text with spacingXS vertical padding. The overloads that take a string resource
 * id look up the text with stringResource and hand it to the overload of the same name that takes
 * text. The deprecated DefaultButton wraps a full-width, padded DefaultButtonWithNoElevation in
 * ElevatedContainer. DefaultButtonNoElevation and OutlinedButtonNoElevation take the caller's
 * modifier instead, and set the default elevation to 0.dp.
 */
package com.welnezo.core.compose.util

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core.ui.theme.spacingXXS
import com.welnezo.core.ui.theme.spacingZero

@Composable
@Deprecated(
    message = "This view might be a bit more flexible to be able to position this in most cases",
    replaceWith = ReplaceWith("DefaultButtonNoElevation")
)
fun DefaultButton(
    @StringRes id: Int,
    onActionClick: () -> Unit
) {
    // The named text argument selects the String overload of DefaultButton further down, so this
    // overload adds only the resource lookup.
    DefaultButton(text = stringResource(id = id), onActionClick = onActionClick)
}

@Composable
fun DefaultButtonNoElevation(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = MaterialTheme.colors.onPrimary,
    contentColor: Color = MaterialTheme.colors.primary,
    disabledBackgroundColor: Color = MaterialTheme.colors.onPrimary,
    disabledContentColor: Color = MaterialTheme.colors.primary,
    fontSize: TextUnit = TextStyle.Default.fontSize,
    enabled: Boolean = true,
    onActionClick: () -> Unit,
) {
    // By default the background is onPrimary and the content is primary. The disabled colors
    // default to the same values, so a disabled button looks the same as an enabled one unless the
    // caller passes different disabled colors.
    Button(
        modifier = modifier,
        enabled = enabled,
        onClick = onActionClick,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        )
    ) {
        Text(
            modifier = Modifier.padding(vertical = spacingXS()),
            fontSize = fontSize,
            text = text,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * bottom has no default, so every caller must give it, while the other three edges default to
 * spacingXXL on top and spacingL on each side.
 */
@Composable
fun DefaultButtonWithNoElevation(
    @StringRes id: Int,
    onActionClick: () -> Unit,
    top: Dp = spacingXXL(),
    start: Dp = spacingL(),
    end: Dp = spacingL(),
    bottom: Dp
) {
    // This forwards to the text overload, which keeps that overload's colors: primary background
    // and onPrimary content.
    DefaultButtonWithNoElevation(
        text = stringResource(id = id),
        onActionClick = onActionClick,
        top = top,
        start = start,
        end = end,
        bottom = bottom
    )
}

@Composable
@Deprecated(
    message = "This view might be a bit more flexible to be able to position this in most cases",
    replaceWith = ReplaceWith("DefaultButtonNoElevation")
)
fun DefaultButtonWithNoElevation(
    text: String,
    onActionClick: () -> Unit,
    top: Dp = spacingXXL(),
    start: Dp = spacingL(),
    end: Dp = spacingL(),
    bottom: Dp,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    backgroundColor: Color = MaterialTheme.colors.primary,
) {
    // fillMaxWidth comes before padding, so the button claims the full width and the padding is
    // then taken inside it. With start and end at spacingL, the visible button is the parent width
    // minus two spacingL insets.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = start, top = top, end = end, bottom = bottom),
        onClick = onActionClick,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    ) {
        Text(
            modifier = Modifier.padding(vertical = spacingXS()),
            text = text,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DefaultButtonWithNoElevation(
    @StringRes id: Int,
    onActionClick: () -> Unit
) {
    // All four edges are spacingZero, so this button fills the full width with no outer spacing.
    DefaultButtonWithNoElevation(
        text = stringResource(id = id),
        onActionClick = onActionClick,
        top = spacingZero(),
        start = spacingZero(),
        end = spacingZero(),
        bottom = spacingZero()
    )
}

@Composable
fun OutlinedButtonNoElevation(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = MaterialTheme.colors.onSecondary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    fontSize: TextUnit = TextStyle.Default.fontSize,
    borderColor: Color = MaterialTheme.colors.onPrimary,
    onActionClick: () -> Unit,
) {
    // buttonColors replaces the OutlinedButton's default colors, so the default background is
    // onSecondary and not transparent. The border is spacingXXS wide and uses borderColor.
    OutlinedButton(
        modifier = modifier,
        onClick = onActionClick,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(spacingXXS(), borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    ) {
        Text(
            modifier = Modifier.padding(vertical = spacingXS()),
            fontSize = fontSize,
            text = text,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@Deprecated(
    message = "This view might be a bit more flexible to be able to position this in most cases",
    replaceWith = ReplaceWith("DefaultButtonNoElevation")
)
fun DefaultButton(
    text: String,
    onActionClick: () -> Unit
) {
    ElevatedContainer {
        // Only bottom is set here. top keeps spacingXXL and the sides keep spacingL, so the
        // container gets a full-width button with equal top and bottom spacing.
        DefaultButtonWithNoElevation(
            text = text,
            bottom = spacingXXL(),
            onActionClick = onActionClick
        )
    }
}
