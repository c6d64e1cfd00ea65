/*
 * Lays out a setup screen with a fixed headline and body text, and leaves the top bar, a chip area
 * and the action buttons to the caller as composable slots. SearchSetupScreen puts the top bar in
 * a Scaffold and passes the Scaffold's inner padding to SearchSetupContent, which stacks the
 * texts, chips and buttons in one scrolling column. The screen keeps no state of its own.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.search_survey_impl.R

@Composable
fun SearchSetupScreen(
    topBar: @Composable () -> Unit,
    chipsView: @Composable () -> Unit,
    actionButtons: @Composable (Modifier) -> Unit
) {
    // The surface background pairs with the onSurface colour used by both texts below.
    Scaffold(
        topBar = { topBar() },
        backgroundColor = MaterialTheme.colors.surface,
        content = { padding ->
            SearchSetupContent(
                contentPadding = padding,
                chipsView = chipsView,
                actionButtons = actionButtons,
            )
        }
    )
}

@Composable
private fun SearchSetupContent(
    contentPadding: PaddingValues,
    chipsView: @Composable () -> Unit,
    actionButtons: @Composable (Modifier) -> Unit
) {
    // Applying the Scaffold's padding here keeps the column below the top bar; without it the
    // headline would be drawn underneath the bar.
    Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopStart) {
        // fillMaxHeight comes before padding and verticalScroll, so the column takes the full
        // height of the Box first and its insets and scrolling apply inside that size.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = spacingL(), top = spacingXXL(), end = spacingL())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.search_layout_selection_headline),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h1
            )
            Text(
                modifier = Modifier.padding(top = spacingXXL(), bottom = spacingXXL()),
                text = stringResource(R.string.search_layout_selection_body),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
            chipsView()
            Spacer(modifier = Modifier.weight(1f))
            // A plain Modifier is passed, so the caller's slot sets its own size and placement.
            actionButtons(Modifier)
        }
    }
}

@Composable
@AutoScoutDefaultPreview
private fun SearchSetupContentPreview() {
    As24BaseTheme {
    }
}
