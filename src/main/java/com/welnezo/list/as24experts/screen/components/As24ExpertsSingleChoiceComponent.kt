/*
 * Draws one answer choice as a bordered, rounded, clickable box holding its text, and dims the
 * border, text and fill when `disabled` is true. Two previews render the same sample choice, once
 * enabled and once disabled.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoice

@Composable
fun As24ExpertsSingleChoiceComponent(
    choice: As24ExpertsChoice,
    disabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // A disabled choice uses the theme's disabled color for its border, matching the text color
    // chosen below, so the whole outline fades together.
    val borderColor = when {
        disabled -> MaterialTheme.as24Colors.disabled
        else -> MaterialTheme.colors.onSurface
    }
    val shape = MaterialTheme.shapes.medium
    // Padding comes first in the chain, so the vertical `spacingXS` gap sits outside the border
    // and fill. When disabled, the surface color is copied with alpha 0.65 instead of 1.
    Box(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = spacingXS())
            .border(1.dp, borderColor, shape)
            .background(
                color = MaterialTheme.colors.surface.copy(if (disabled) 0.65f else 1f),
                shape = shape
            )
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        val textColor = when {
            disabled -> MaterialTheme.as24Colors.disabled
            else -> MaterialTheme.colors.onSurface
        }
        // The Text only wraps its content, so centered alignment affects how lines of a multi-line
        // label sit against each other. The box still anchors the text at the top start.
        Text(
            text = choice.text,
            modifier = Modifier.padding(spacingM()),
            color = textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
    }
}

@AutoScoutDefaultPreview
@Composable
private fun As24ExpertsChoiceComponentPreview() {
    As24BaseTheme {
        As24ExpertsSingleChoiceComponent(
            choice = As24ExpertsChoice(
                id = "123",
                text = "Text",
            )
        )
    }
}

@AutoScoutDefaultPreview
@Composable
private fun As24ExpertsChoiceComponentPreviewSelected() {
    // Uses the same sample choice as the preview above, with `disabled` set to true, so the dimmed
    // border, text and surface can be compared side by side.
    As24BaseTheme {
        As24ExpertsSingleChoiceComponent(
            disabled = true,
            choice = As24ExpertsChoice(
                id = "123",
                text = "Text",
            )
        )
    }
}
