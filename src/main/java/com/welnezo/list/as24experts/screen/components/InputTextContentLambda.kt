package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable

@LayoutPreviews
@Composable
private fun InputTextContentLambda() {
    // An empty value shows the placeholder state, and the no-op onValueChange means typed text
    // never appears.
    As24ExpertsInputTextComponent(
        headline = "How much money are you willing to spend?",
        value = "",
        placeholder = "10000",
        onValueChange = {},
        keyboardOptions = KeyboardOptions.Default,
        keyboardActions = KeyboardActions.Default
    )
}
