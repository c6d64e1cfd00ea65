/*
 * Starts the direct sales tracker with the app context, a fixed branding string and logging that
 * follows the telemetry logs toggle. Unlike the other wrappers, it catches no failure here, so any
 * exception reaches the caller of initialise.
 */
package com.welnezo.application

import android.content.Context
import com.welnezo.development.tracking.TelemetryLogsFeature
import com.welnezo.tracking_direct_sales.DirectSalesTracker
import javax.inject.Inject

class DSWrapper @Inject constructor(
    private val context: Context,
    private val telemetryLogsFeature: TelemetryLogsFeature
) {
    fun initialise() {
        DirectSalesTracker.initialise(
            context = context,
            branding = "gebrauchtwagen",
            shouldEnableLogs = telemetryLogsFeature.isActive()
        )
    }
}
