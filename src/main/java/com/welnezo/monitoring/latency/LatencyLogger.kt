/*
 * The sink that LatencyMonitor hands finished durations to.
 */
package com.welnezo.monitoring.latency

import kotlin.time.Duration

/**
 * Receives how long a screen took to load.
 */
interface LatencyLogger {
    suspend fun log(screen: String, duration: Duration)
}
