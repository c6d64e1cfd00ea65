/*
 * Emits the fixed decline text as a Text composable; the RowScope receiver limits calls to row
 * content.
 */
package com.welnezo.list.as24experts.adapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object DismissButtonLabel {

    @Composable
    fun RowScope.render() {
        Text(
            text = "I don't need help"
        )
    }
}
