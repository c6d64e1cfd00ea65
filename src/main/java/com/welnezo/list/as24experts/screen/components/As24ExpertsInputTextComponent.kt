/*
 * Renders a question answered by typing: its title above a full-width outlined field. The field is
 * controlled. It shows currentChoice and reports each edit through onChoiceSelected, so the caller
 * must pass the new text back as currentChoice or the typed text does not appear. The keyboard
 * options and actions are passed through unchanged.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.core.ui.theme.spacingM

/** A question answered by typing; each change is reported. */
@Composable
fun As24ExpertsInputTextComponent(
    question: String,
    placeHolder: String,
    currentChoice: String,
    onChoiceSelected: (String) -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions
) {
    Column(Modifier.padding(spacingM())) {
        As24ExpertsChoiceTitle(question)
        OutlinedTextField(
            value = currentChoice,
            onValueChange = onChoiceSelected,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeHolder) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}
