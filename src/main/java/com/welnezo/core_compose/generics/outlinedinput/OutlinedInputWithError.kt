/*
 * Stacks a single-line, full-width outlined text field over an optional error caption; the caller
 * owns the text, so value must be updated from onValueChange or typing has no visible effect.
 */
package com.welnezo.core_compose.generics.outlinedinput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An outlined text field that shows [errorMessage] below it while [isError]. */
@Composable
fun OutlinedInputWithError(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    isError: Boolean,
    errorMessage: String
) {
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true
        )
        // The caption is composed only while isError is true, so the column grows by one line on
        // an error and shrinks back afterwards, shifting the content below.
        if (isError) Text(errorMessage, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
    }
}
