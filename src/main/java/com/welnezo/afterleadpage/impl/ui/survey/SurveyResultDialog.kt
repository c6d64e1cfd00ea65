/*
 * Shows a card in a dialog with the result title and one text button. A dismiss request from
 * outside the card and a tap on the button both call onDismiss, so the caller decides what closing
 * does to its state. The button's label comes from SurveyResultNegativeButtonLambda.
 */
package com.welnezo.afterleadpage.impl.ui.survey

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.welnezo.afterleadpage.impl.R
import com.welnezo.core.ui.theme.spacingL

/**
 * Thanks the user after the survey; its button closes it.
 */
@Composable
internal fun SurveyResultDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column(Modifier.padding(spacingL())) {
                Text(stringResource(R.string.alp_automatch_result_title), style = MaterialTheme.typography.h2)
                TextButton(onClick = onDismiss) { with(SurveyResultNegativeButtonLambda) { invoke() } }
            }
        }
    }
}
