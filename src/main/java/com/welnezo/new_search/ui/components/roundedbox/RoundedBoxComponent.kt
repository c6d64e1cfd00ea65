/*
 * Wraps composable content in a full-width box inset by large horizontal and medium vertical
 * spacing, with corners rounded by the small spacing and filled with the search mask's component
 * background.
 */
package com.welnezo.new_search.ui.components.roundedbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS

/** [content] in a rounded box on the search mask's component background. */
@Composable
fun RoundedBoxComponent(content: @Composable () -> Unit) {
    // Modifier order matters: padding before clip and background leaves the inset uncoloured, and
    // clip before background keeps the fill inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingL(), vertical = spacingM())
            .clip(RoundedCornerShape(spacingS()))
            .background(MaterialTheme.as24Colors.searchMaskColors.colorComponentBackground)
    ) { content() }
}
