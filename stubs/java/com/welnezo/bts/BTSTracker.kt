package com.welnezo.bts

import android.content.Context

/**
 * Stand-in for the maker's BTS tracking SDK (not served): it keeps the brand it was initialised
 * for, and tracks nothing.
 */
object BTSTracker {
    var branding: String? = null
        private set

    fun initialise(context: Context, branding: String, shouldEnableLogs: Boolean, isSendingEventsEnabled: Boolean) {
        this.branding = branding
    }
}
