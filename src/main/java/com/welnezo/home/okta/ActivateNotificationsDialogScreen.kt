/*
 * Fills the shared push sign-in dialog layout with the notification texts and passes no status
 * slot, so only the title, the text and the two buttons show.
 */
package com.welnezo.home.okta

import androidx.compose.runtime.Composable
import com.welnezo.core.R

/**
 * Asks the user to turn notifications on, so that sign-in pushes reach them.
 */
@Composable
fun ActivateNotificationsDialogScreen(onPositiveButton: () -> Unit, onNegativeButton: () -> Unit) {
    PushLoginDialogContent(
        R.string.activate_notifications_dialog_title,
        R.string.activate_notifications_dialog_text,
        R.string.activate_notifications_dialog_positive,
        R.string.activate_notifications_dialog_negative,
        onPositiveButton,
        onNegativeButton
    )
}
