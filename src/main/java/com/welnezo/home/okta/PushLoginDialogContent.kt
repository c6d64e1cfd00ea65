/*
 * Lays out every push sign-in dialog in one column: title, body text, an optional status slot,
 * then the positive and negative buttons, with all texts taken from string resources.
 */
package com.welnezo.home.okta

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingXL
import com.welnezo.core.ui.theme.spacingZero
import com.welnezo.home.okta.ui.BorderButton
import com.welnezo.core.compose.util.DefaultButtonWithNoElevation

/**
 * Title, text and a yes/no choice: the layout of the push sign-in dialogs.
 */
@Composable
internal fun PushLoginDialogContent(
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes positive: Int,
    @StringRes negative: Int,
    onPositiveButton: () -> Unit,
    onNegativeButton: () -> Unit,
    status: @Composable () -> Unit = {}
) {
    // Everything sits inside As24BaseTheme, so the typography and colours read below are those in
    // effect within it.
    As24BaseTheme {
        Column(Modifier.padding(spacingXL())) {
            Text(stringResource(title), style = MaterialTheme.typography.h5, color = MaterialTheme.colors.onSurface)
            Text(
                stringResource(text),
                Modifier.padding(top = spacingL(), bottom = spacingL()),
                color = MaterialTheme.colors.onSurface
            )
            // Callers may put a progress view here; the default draws nothing, so the buttons
            // follow the text directly.
            status()
            // Of the four spacing values passed, only the last is spacingL.
            DefaultButtonWithNoElevation(stringResource(positive), onPositiveButton, spacingZero(), spacingZero(), spacingZero(), spacingL())
            BorderButton(stringResource(negative), onNegativeButton)
        }
    }
}
