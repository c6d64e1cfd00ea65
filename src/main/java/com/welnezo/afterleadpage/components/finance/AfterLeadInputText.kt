/*
 * Renders a full-width outlined text input. Its label, entered text, cursor, focused border and
 * focused label all use the theme's onSurface color. The label and the text both use body2
 * typography. The field keeps no text state: the caller passes the current value and gets each
 * edit through onValueChange, so the caller must feed the new string back as value or the shown
 * text stays the same.
 */
package com.welnezo.afterleadpage.components.finance

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview

@Composable
fun AfterLeadInputText(
    modifier: Modifier = Modifier,
    labelText: String,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // imePadding comes after fillMaxWidth, so the field gets bottom padding for the on-screen
    // keyboard's height and is lifted above it. The label is cut to one line however long
    // labelText is.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .imePadding(),
        textStyle = MaterialTheme.typography.body2,
        label = {
            Text(
                labelText,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.body2,
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.onSurface,
            cursorColor = MaterialTheme.colors.onSurface,
            focusedBorderColor = MaterialTheme.colors.onSurface,
            focusedLabelColor = MaterialTheme.colors.onSurface,
        ),
    )
}

@AutoScoutDefaultPreview
@Composable
private fun AfterLeadInputTextPreview() {
    As24BaseTheme {
        AfterLeadInputText(
            labelText = "Input label",
            value = "Input value",
            onValueChange = {},
            keyboardOptions = KeyboardOptions.Default,
            keyboardActions = KeyboardActions.Default,
        )
    }
}
