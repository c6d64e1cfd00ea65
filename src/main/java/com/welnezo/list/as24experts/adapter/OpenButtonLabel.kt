/*
 * Emits the fixed acceptance text as a Text; the RowScope receiver restricts calls to row content.
 */
package com.welnezo.list.as24experts.adapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object OpenButtonLabel {
    @Composable
    fun RowScope.render() {
        Text(text = "Yes, help me!")
    }
}
