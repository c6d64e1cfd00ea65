/*
 * Draws a tappable back arrow from a drawable id, with optional padding and a test tag.
 */
package com.welnezo.core.compose.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.welnezo.core.ui.theme.spacingZero

/** A back arrow icon that calls [onClick] when tapped. */
@Composable
fun BackButton(
    @DrawableRes backArrowResId: Int,
    onClick: () -> Unit,
    padding: Dp = spacingZero(),
    testTag: String? = null
) {
    // The padding applies on all sides; without testTag, tests find the button by the tag "Back".
    IconButton(onClick = onClick, modifier = Modifier.padding(PaddingValues(padding)).testTag(testTag ?: "Back")) {
        // Screen readers announce the fixed description "Back", whatever the icon.
        Icon(painter = painterResource(id = backArrowResId), contentDescription = "Back")
    }
}
