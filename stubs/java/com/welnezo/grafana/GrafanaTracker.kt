package com.welnezo.grafana

import android.content.Context

/**
 * Stand-in for the maker's Grafana metrics SDK (not served): it keeps the brand it was
 * initialised for, and sends no metric.
 */
object GrafanaTracker {
    var branding: String? = null
        private set

    fun initialise(context: Context, branding: String, isDebug: Boolean, token: String) {
        this.branding = branding
    }
}
