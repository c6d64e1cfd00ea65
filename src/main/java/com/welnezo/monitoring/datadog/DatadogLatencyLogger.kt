/*
 * Reports how long a screen took to load by forwarding it to the injected logger as a distribution
 * metric tagged with the screen name.
 */
package com.welnezo.monitoring.datadog

import com.welnezo.monitoring.latency.LatencyLogger
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit

class DatadogLatencyLogger @Inject constructor(
    private val datadog: DatadogLogger,
) : LatencyLogger {
    private val metricType = "distribution"
    private val metricName = "screen.loading_time"

    override suspend fun log(
        screen: String,
        duration: Duration,
    ) {
        // The duration is truncated to whole milliseconds, so 1234.9 ms is sent as 1234.
        datadog.logMetric(
            metricType,
            metricName,
            duration.toInt(DurationUnit.MILLISECONDS),
            listOf("screen:$screen"),
        )
    }
}
