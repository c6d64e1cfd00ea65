/*
 * Starts the Grafana tracker with the app context, a fixed branding string, the debug flag and a
 * token. Exceptions thrown while starting are caught and reported, so app start-up continues.
 */
package com.welnezo.application

import android.content.Context
import com.welnezo.BuildConfig
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.grafana.GrafanaTracker
import javax.inject.Inject

class GrafanaWrapper @Inject constructor(
    private val context: Context,
    private val throwableReporter: ThrowableReporter
) {

    fun initialise() {
        runCatching {
            GrafanaTracker.initialise(
                context,
                "gebrauchtwagen",
                BuildConfig.DEBUG,
                "YOUR_GRAFANA_TOKEN"
            )
        }.onFailure {
            throwableReporter.report(it)
        }
    }
}
