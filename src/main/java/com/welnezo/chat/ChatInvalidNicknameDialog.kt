/*
 * Builds, but does not show, an alert saying the chat nickname is invalid; its OK button has no
 * listener and only dismisses it.
 */
package com.welnezo.chat

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.welnezo.R

/**
 * Tells the user that the chat nickname is not valid.
 */
object ChatInvalidNicknameDialog {
    fun createDialog(context: Context): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.messaging_chat_nickname_not_valid)
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
