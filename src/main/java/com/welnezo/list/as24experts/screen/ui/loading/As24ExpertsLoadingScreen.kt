/*
 * Shows a loading indicator on the theme background and calls onNext after a three-second wait.
 */
package com.welnezo.list.as24experts.screen.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.welnezo.core.compose.util.LoadingView
import kotlinx.coroutines.delay

@Composable
internal fun As24ExpertsLoadingScreen(
    contentPadding: PaddingValues,
    onNext: () -> Unit,
) {

    Column(
        modifier = Modifier
            .padding(contentPadding)
            .background(color = MaterialTheme.colors.background)) {
        // Keyed on Unit, so it runs once on entering composition; leaving earlier cancels the
        // delay and onNext is not called.
        LaunchedEffect(Unit) {
            delay(3000)
            onNext()
        }

        LoadingView()
    }
}
