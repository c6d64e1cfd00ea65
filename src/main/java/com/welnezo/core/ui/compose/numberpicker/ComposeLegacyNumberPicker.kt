/*
 * Embeds the number picker view in Compose: the factory builds it from the context, and block runs
 * in update, after creation and again on recomposition.
 */
package com.welnezo.core.ui.compose.numberpicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

import com.welnezo.core.ui.views.AS24NumberPicker

/**
 * Compose wrapper for the [AS24NumberPicker] view.
 */
@Composable
fun ComposeLegacyNumberPicker(block: (AS24NumberPicker) -> Unit) {
    AndroidView(
        factory = ::AS24NumberPicker,
        update = { numberPicker -> block(numberPicker) }
    )
}
