/*
 * Renders a design preview of the text input component with a sample question, an empty current
 * value and a numeric placeholder.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable

@LayoutPreviews
@Composable
private fun InputTextContentLambda() {
    // The callback discards its input and currentChoice stays a fixed empty string, so typed text
    // is not kept.
    As24ExpertsInputTextComponent(
        question = "How much money are you willing to spend?",
        currentChoice = "",
        placeHolder = "10000",
        onChoiceSelected = {},
        keyboardOptions = KeyboardOptions.Default,
        keyboardActions = KeyboardActions.Default
    )
}
