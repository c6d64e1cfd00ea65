/*
 * Lays out two composables by device orientation: side by side in landscape, stacked in portrait.
 */
package com.welnezo.core.compose.util

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Two parts of a screen: in landscape [landscape] beside [portrait], taking [landscapeWeight] of
 * the width; in portrait [landscape] above [portrait].
 */
@Composable
fun OrientedComponent(
    landscape: @Composable () -> Unit,
    landscapeWeight: Float,
    portrait: @Composable () -> Unit
) {
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Row {
            Box(Modifier.weight(landscapeWeight)) { landscape() }
            // The portrait part gets the rest of the width, e.g. 0.4 gives 40% and 60%.
            // landscapeWeight must be above 0 and below 1, because Compose rejects a weight of
            // zero or less.
            Box(Modifier.weight(1f - landscapeWeight)) { portrait() }
        }
    } else {
        Column {
            landscape()
            portrait()
        }
    }
}
