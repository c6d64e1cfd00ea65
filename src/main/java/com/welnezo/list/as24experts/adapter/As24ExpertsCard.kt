/*
 * Draws the experts promotion card: a fixed prompt text above two text buttons. Their clicks go
 * straight to the caller's onDismiss and onOpen lambdas, so the card keeps no state of its own.
 * The button labels are drawn by DismissButtonLabel and OpenButtonLabel.
 */
package com.welnezo.list.as24experts.adapter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.core.ui.theme.spacingM

/** Offers the guided search: dismiss it or open it. */
@Composable
fun As24ExpertsCard(onDismiss: () -> Unit, onOpen: () -> Unit) {
    Column(Modifier.padding(spacingM())) {
        Text("Not sure what car fits you? Our experts help you find it.")
        Row {
            TextButton(onClick = onDismiss) { with(DismissButtonLabel) { render() } }
            TextButton(onClick = onOpen) { with(OpenButtonLabel) { render() } }
        }
    }
}
