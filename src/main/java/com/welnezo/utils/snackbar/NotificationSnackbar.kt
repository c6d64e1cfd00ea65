/*
 * Keeps the bound view and the last snackbar shown. snack does nothing while no view is bound, and
 * dismiss acts only on the latest snackbar.
 */
package com.welnezo.utils.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Shows snackbars in the view it is bound to; unbound, it shows nothing.
 */
class NotificationSnackbar @Inject constructor() : NotificationBar {
    private var view: View? = null
    private var current: Snackbar? = null

    fun bind(view: View) {
        this.view = view
    }

    fun unbind() {
        view = null
        // Unbinding forgets the snackbar without dismissing it, so a later dismiss does nothing.
        current = null
    }

    override fun snack(message: String, length: Int, onConfigure: (Snackbar) -> Unit) {
        val parent = view ?: return
        current = Snackbar.make(parent, message, length).also {
            onConfigure(it)
            it.show()
        }
    }

    override fun dismiss() {
        current?.dismiss()
    }
}
