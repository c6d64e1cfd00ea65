/*
 * Shows an indeterminate progress spinner centred in whatever space its parent allows.
 */
package com.welnezo.core.compose.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A progress spinner centred in the space it gets. */
@Composable
fun LoadingView() {
    // fillMaxSize makes the Box take its parent's full bounds, which is what centres the spinner
    // within them.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
