/*
 * A callback told after each filtering pass. Status holds a string resource id for the error text,
 * or null when none should show.
 */
package com.welnezo.core.ui

import androidx.annotation.StringRes

/** Told whether the typed text has suggestions; [Status.error] names the text shown when not. */
fun interface SuggestionStatusListener {
    fun onStatusChanged(status: Status)

    data class Status(@StringRes val error: Int?)
}
