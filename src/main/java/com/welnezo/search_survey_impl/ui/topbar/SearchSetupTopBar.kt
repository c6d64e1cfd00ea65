/*
 * Draws a top app bar in the theme's surface colour holding only a back button. Tapping it calls
 * onBackClick and does nothing else.
 */
package com.welnezo.search_survey_impl.ui.topbar

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import com.welnezo.core.compose.util.BackButton
import com.welnezo.search_survey_impl.R

/** The survey's top bar: a back arrow only. */
@Composable
fun SearchSetupTopBar(onBackClick: () -> Unit) {
    TopAppBar(backgroundColor = MaterialTheme.colors.surface) {
        BackButton(R.drawable.action_nav_back, onClick = onBackClick)
    }
}
