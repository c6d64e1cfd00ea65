package com.welnezo.afterleadpage.components.finance

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * The keyboard uses text input with a Done action, and the empty KeyboardActions means no custom
 * handler runs on Done; the value is the string "200".
 */
internal object AfterLeadInputTextPreviewLambda {
    @Composable
    fun content() {
        // The first parameter is left at its default value.
        AfterLeadInputText(
            labelText = "10000",
            value = "200",
            onValueChange = AfterLeadInputTextEmptyStringLambda,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(),
        )
    }
}
