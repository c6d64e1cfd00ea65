/*
 * Binds DatadogLatencyLogger as the LatencyLogger that injected code receives.
 */
package com.welnezo.monitoring.datadog

import com.welnezo.monitoring.latency.LatencyLogger
import dagger.Module
import dagger.Provides

@Module
class DatadogModule {
    @Provides
    fun provideDatadogLatencyLogger(latencyLogger: DatadogLatencyLogger): LatencyLogger = latencyLogger
}
