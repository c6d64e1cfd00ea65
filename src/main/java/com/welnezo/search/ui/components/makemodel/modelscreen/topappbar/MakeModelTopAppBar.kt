/*
 * Draws a top bar as one full-width row holding an optional back arrow, a title, a flexible spacer
 * and a close icon. The text, the back-enabled flag and both actions come from
 * MakeModelTopAppBarState, and the test tags come from MakeModelTopAppBarTags, so the bar keeps no
 * state of its own.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.topappbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welnezo.core.compose.util.BackButton
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingZero
import com.welnezo.core_compose.gridviewcomponent.MakeModelTopAppBarTags
import com.welnezo.search.R

@Composable
fun MakeModelTopAppBar(state: MakeModelTopAppBarState, tags: MakeModelTopAppBarTags) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingM(), vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When isBackEnabled is false the arrow composes nothing and takes no space, so the title
        // becomes the row's first child.
        BackArrowButton(
            state.isBackEnabled,
            onClick = state.goBackAction,
            testTag = tags.backArrowTag
        )

        MakeModelTopAppBarText(
            text = state.topBarText,
            testTag = tags.titleTag
        )

        // The spacer is the only weighted child, so it takes all leftover width whatever its 0.5
        // value. This pushes the close icon to the right edge and leaves SpaceBetween no free
        // space to spread.
        Spacer(modifier = Modifier.weight(0.5f))

        CloseButton(
            onClick = state.closeAction,
            testTag = tags.closeButtonTag
        )
    }
}

@Composable
private fun BackArrowButton(
    isBackEnabled: Boolean,
    onClick: () -> Unit = {},
    testTag: String? = null
) {
    // When this is false nothing is composed, so onClick and testTag have no effect.
    if (isBackEnabled) {
        BackButton(
            backArrowResId = R.drawable.action_nav_back,
            onClick = onClick,
            padding = spacingZero(),
            testTag = testTag
        )
    }
}

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    testTag: String? = null
) {
    // Only the icon's own bounds are clickable, and a null testTag becomes an empty tag.
    Icon(
        painter = painterResource(R.drawable.action_close),
        contentDescription = "close",
        modifier = Modifier
            .clickable { onClick() }
            .testTag(testTag ?: ""),
        tint = MaterialTheme.colors.onSurface
    )
}

@Composable
private fun MakeModelTopAppBarText(
    text: String,
    testTag: String? = null
) {
    // No width modifier is given, so the Text wraps its content and TextAlign.Center centers lines
    // only within that width, not within the bar.
    Text(
        text = text,
        modifier = Modifier.testTag(testTag ?: ""),
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h2
    )
}
