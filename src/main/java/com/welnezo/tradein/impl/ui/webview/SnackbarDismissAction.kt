/*
 * When invoked on a snackbar, it adds an action labelled with the platform OK string whose tap
 * dismisses that same snackbar.
 */
package com.welnezo.tradein.impl.ui.webview

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Gives a snackbar shown over [view] an action that dismisses it; [kind] names the caller. */
class SnackbarDismissAction(private val view: View, private val kind: Byte) : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
    }
}
