/*
 * Contract for showing a Snackbar message, with optional configuration, and dismissing it.
 */
package com.welnezo.utils.snackbar

import com.google.android.material.snackbar.Snackbar

interface NotificationBar {

    fun snack(message: String, length: Int = Snackbar.LENGTH_LONG, onConfigure: (Snackbar) -> Unit = { })

    fun dismiss()

}
