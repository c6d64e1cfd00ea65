/*
 * Shows a centred loading message, image and spinner for a fixed time, then calls the navigation
 * callback passed in by the caller. LoadingScreen owns the timer and wraps the content in a
 * Scaffold with an empty top bar. LoadingScreenView draws the content alone, so the previews show
 * it without the timer or the bar.
 */
package com.welnezo.search_survey_impl.ui.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.search_survey_impl.R
import kotlinx.coroutines.delay

@Composable
internal fun LoadingScreen(
    navigateToSearch: () -> Unit
) {
    // Shows the loading screen for two seconds, then moves on to the search.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once while the screen stays in composition. If the screen
        // leaves before 2000 ms pass, the coroutine is cancelled and navigateToSearch is not
        // called.
        delay(2000L)
        navigateToSearch()
    }
    Scaffold(
        topBar = { EmptyAppBar() },
        backgroundColor = MaterialTheme.colors.surface,
        content = {
            LoadingScreenView()
        }
    )
}

@Composable
private fun EmptyAppBar() {
    // The empty content leaves only a bar in the background colour, set apart from the
    // surface-coloured body below.
    TopAppBar(
        backgroundColor = MaterialTheme.colors.background,
        content = { }
    )
}

@AutoScoutDefaultPreview
@Composable
private fun LoadingScreenPreview() {
    As24BaseTheme {
        LoadingScreenView()
    }
}

@AutoScoutDefaultPreview
@Composable
private fun LoadingScreenPreviewGerman() {
    As24BaseTheme {
        LoadingScreenView()
    }
}

@Composable
private fun LoadingScreenView() {
    // fillMaxSize with centred alignment and arrangement places the whole stack in the middle of
    // the Scaffold content area.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        Text(
            text = stringResource(R.string.search_layout_selection_loading_screen_headline),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1
        )

        // The equal top and bottom spacing keeps the subheadline apart from both the headline and
        // the image.
        Text(
            modifier = Modifier.padding(top = spacingXXL(), bottom = spacingXXL()),
            text = stringResource(R.string.search_layout_selection_loading_screen_subheadline),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )

        Image(
            painter = painterResource(id = R.drawable.ic_search_loading),
            contentDescription = "Search loading",
        )

        // No progress value is given, so the indicator spins without end until navigation replaces
        // the screen.
        CircularProgressIndicator(color = MaterialTheme.colors.secondary)
    }
}
