package com.welnezo.tracking_direct_sales

import android.content.Context

/**
 * Stand-in for the maker's direct-sales tracking SDK (not served): it keeps the brand it was
 * initialised for, and tracks nothing.
 */
object DirectSalesTracker {
    var branding: String? = null
        private set

    fun initialise(context: Context, branding: String, shouldEnableLogs: Boolean) {
        this.branding = branding
    }
}
