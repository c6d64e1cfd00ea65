/*
 * Renders a Benefit as a heading in h3 and a description in body2, both in the onSurface colour.
 * The caller gives the test tags, so several widgets can be told apart. A small bottom padding
 * separates benefits shown one after another.
 */
package com.welnezo.directsales.price

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.directsales.ui.model.Benefit

/** A benefit's heading and description. */
@Composable
fun BenefitWidget(textBlock: Benefit, titleTag: String, descriptionTag: String) {
    Column(modifier = Modifier.padding(bottom = spacingS())) {
        Text(textBlock.heading, Modifier.testTag(titleTag), MaterialTheme.colors.onSurface, style = MaterialTheme.typography.h3)
        Text(textBlock.description, Modifier.testTag(descriptionTag), MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
    }
}
