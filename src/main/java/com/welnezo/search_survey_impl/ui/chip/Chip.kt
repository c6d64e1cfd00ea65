/*
 * Draws a selectable survey chip: a rounded row showing either an icon or, when selected with a
 * position, a numbered circle, followed by the title text. Every colour goes through
 * colorForState, which picks from a light or dark ColorPair by theme and then by the selection
 * flag. The chip keeps no state of its own. Selection and position come from the ComponentChip
 * passed in, and clicks are only forwarded through onChipClicked.
 */
package com.welnezo.search_survey_impl.ui.chip

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.colorOnIllustration
import com.welnezo.core.ui.theme.colorUnselectedDateBackground
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.search_survey_impl.R

// Chips whose icon keeps its own colours instead of being tinted
private val specialChipIds = listOf("Smyle")

@Composable
fun Chip(
    component: ComponentChip,
    onChipClicked: () -> Unit
) {
    // Border and background each take chipShape themselves, so they are rounded before clip runs.
    // The clip then bounds the click area. Passing a null indication means a click shows no
    // ripple.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(bottom = spacingM())
            .resolveBorder(component.isSelected)
            .resolveBackground(component.isSelected)
            .clip(chipShape)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { onChipClicked() }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both conditions must hold, so a selected chip without a position, or an unselected chip
        // with one, falls back to the icon.
        if (component.isSelected && component.position != null) {
            ChipPosition(component.position)
        } else {
            // Matching is exact on the id string, so only a chip whose id is in specialChipIds
            // keeps its untinted icon.
            ChipImage(component.icon, specialChipIds.contains(component.id))
        }
        ChipText(component.title, component.isSelected)
    }
}

@Composable
private fun ChipImage(
    @StringRes icon: Int,
    isSpecial: Boolean
) {
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier
            .padding(start = spacingM())
            .height(15.dp),
        colorFilter = if (isSpecial) {
            null
        } else {
            ColorFilter.tint(MaterialTheme.colors.onSurface)
        }
    )
}

@Composable
private fun ChipPosition(position: Int) {
    Box(
        modifier = Modifier.padding(start = spacingM(), end = spacingXS()),
        contentAlignment = Alignment.TopStart
    ) {
        // Reuses the unselected chip background colour, so the circle's look depends only on the
        // theme, never on this chip's state.
        val circleColor = resolveBackgroundColor(false)
        Text(
            text = (position + 1).toString(),
            modifier = Modifier
                .padding(spacingXS())
                .drawBehind {
                    // Half the larger side gives a circle that covers the whole padded text. For
                    // wide labels such as "10", it spills past the top and bottom.
                    drawCircle(circleColor, radius = size.maxDimension / 2)
                },
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface
        )
    }
}

@Composable
private fun ChipText(
    title: Int,
    isSelected: Boolean
) {
    // The light and dark pairs are identical, so the text colour changes only with selection, not
    // with theme.
    Text(
        modifier = Modifier.padding(start = spacingXS(), top = spacingS(), end = spacingM(), bottom = spacingS()),
        text = stringResource(title),
        style = MaterialTheme.typography.body2,
        color = isSelected.colorForState(
            lightColors = ColorPair(MaterialTheme.colors.surface, MaterialTheme.colors.onSurface),
            darkColors = ColorPair(
                MaterialTheme.colors.surface,
                MaterialTheme.colors.onSurface
            ),
        )
    )
}

@AutoScoutDefaultPreview
@Composable
private fun UnselectedChipPreview() {
    As24BaseTheme {
        // With a null position the chip always takes the icon branch.
        Chip(
            component = ComponentChip(
                "Smyle",
                R.string.search_survey_personalize_type_smyle,
                R.string.str_sr_adjust_filter_cta,
                null
            ),
            onChipClicked = {}
        )
    }
}

@AutoScoutDefaultPreview
@Composable
private fun SelectedChipPreview() {
    As24BaseTheme {
        // Differs from the unselected preview only in passing position 0 instead of null.
        Chip(
            component = ComponentChip(
                "Smyle",
                R.string.search_survey_personalize_type_smyle,
                R.string.str_sr_adjust_filter_cta,
                0
            ),
            onChipClicked = {}
        )
    }
}

/**
 * A new shape is built on every read, so each caller gets an equal but separate instance.
 */
private val chipShape: RoundedCornerShape
    get() = RoundedCornerShape(17.dp)

/**
 * The theme's isLight flag picks the pair first. The receiver Boolean then picks selected or
 * unselected within it.
 */
@Composable
private fun Boolean.colorForState(
    lightColors: ColorPair,
    darkColors: ColorPair
) = if (MaterialTheme.colors.isLight) {
    if (this) {
        lightColors.selected
    } else {
        lightColors.unselected
    }
} else {
    if (this) {
        darkColors.selected
    } else {
        darkColors.unselected
    }
}

/**
 * composed is needed because the colour lookup reads MaterialTheme, which only works during
 * composition. The shape defaults to chipShape so it lines up with the clip.
 */
private fun Modifier.resolveBackground(
    isSelected: Boolean,
    shape: Shape = chipShape
) = composed {
    this.background(resolveBackgroundColor(isSelected), shape = shape)
}

/**
 * Each theme swaps the roles of its colours, so the light and dark pairs are built from different
 * sources.
 */
@Composable
private fun resolveBackgroundColor(isSelected: Boolean) = isSelected.colorForState(
    lightColors = ColorPair(MaterialTheme.colors.onSurface, colorUnselectedDateBackground),
    darkColors = ColorPair(colorUnselectedDateBackground, MaterialTheme.colors.surface)
)

/**
 * Both members of each pair are equal, so the 1 dp border colour depends only on the theme.
 * Selection does not change it.
 */
private fun Modifier.resolveBorder(isSelected: Boolean) = composed {
    this.border(
        width = 1.dp,
        color = isSelected.colorForState(
            lightColors = ColorPair(colorOnIllustration, colorOnIllustration),
            darkColors = ColorPair(MaterialTheme.colors.onSurface, MaterialTheme.colors.onSurface)
        ),
        shape = chipShape
    )
}
