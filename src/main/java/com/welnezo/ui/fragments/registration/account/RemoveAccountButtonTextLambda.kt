/*
 * Draws the label for the delete-account confirmation button as centered text with small vertical
 * padding. It is a Compose function that is meant to be called inside the button's row content.
 */
package com.welnezo.ui.fragments.registration.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.welnezo.R
import com.welnezo.core.ui.theme.spacingXS

internal object RemoveAccountButtonTextLambda {
    @Composable
    fun render(button: RowScope) {
        Text(
            text = stringResource(id = R.string.delete_account_confirmation_label),
            modifier = Modifier.padding(vertical = spacingXS()),
            textAlign = TextAlign.Center
        )
    }
}
