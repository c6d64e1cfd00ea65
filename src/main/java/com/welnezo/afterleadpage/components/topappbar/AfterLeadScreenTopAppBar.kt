/*
 * Lays out a full-width row with a back icon at the start and a title after it, both tinted
 * onSurface and inset by the medium horizontal spacing. Tapping the icon runs the caller's
 * goBackAction; the bar itself holds no state.
 */
package com.welnezo.afterleadpage.components.topappbar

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.welnezo.afterleadpage.R
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview

@Composable
fun AfterLeadScreenTopAppBar(
    title: String,
    goBackAction: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingM()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(goBackAction)
        // The spacers split the leftover width 0.5 to 0.7, so the title sits a little left of
        // centre in the space after the icon. With 120 dp free, that gives 50 dp before the title
        // and 70 dp after it. The weighted spacers take all the spare width, so SpaceBetween has
        // no gap left to spread.
        Spacer(Modifier.weight(0.5f))
        TopAppBarTitle(title)
        Spacer(Modifier.weight(0.7f))
    }
}

@AutoScoutDefaultPreview
@Composable
private fun AfterLeadScreenTopAppBarPreview() {
    AfterLeadScreenTopAppBar(
        title = "Deine nächsten Schritte",
        goBackAction = {},
    )
}

@Composable
private fun BackButton(goBackAction: () -> Unit) {
    // Only the icon's own bounds respond to taps, because clickable is set directly on the icon.
    Icon(
        painter = painterResource(R.drawable.action_nav_back),
        contentDescription = "back button",
        modifier = Modifier.clickable(onClick = { goBackAction() }),
        tint = MaterialTheme.colors.onSurface,
    )
}

@Composable
private fun TopAppBarTitle(title: String) {
    Text(
        text = title,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body1,
        textAlign = TextAlign.Center,
    )
}
