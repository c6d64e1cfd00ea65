/*
 * Starts the BTS tracker with the app context, a fixed branding string and logging that follows
 * the telemetry logs toggle. Any exception thrown during start-up is caught and sent to the
 * throwable reporter, so the caller carries on.
 */
package com.welnezo.application

import android.content.Context
import com.welnezo.bts.BTSTracker
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.development.tracking.TelemetryLogsFeature
import javax.inject.Inject

class BTSWrapper @Inject constructor(
    private val context: Context,
    private val throwableReporter: ThrowableReporter,
    private val telemetryLogsFeature: TelemetryLogsFeature
) {
    fun initialise() {
        runCatching {
            // Event sending is always on here; only logging depends on the toggle.
            BTSTracker.initialise(
                context = context,
                branding = "gebrauchtwagen",
                shouldEnableLogs = telemetryLogsFeature.isActive(),
                isSendingEventsEnabled = true
            )
        }.onFailure {
            throwableReporter.report(it)
        }
    }
}
