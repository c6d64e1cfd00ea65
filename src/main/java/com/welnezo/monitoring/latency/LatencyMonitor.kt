/*
 * Times one span per screen with a monotonic clock. Calling trackStart again restarts the span;
 * trackFinish logs it once and resets.
 */
package com.welnezo.monitoring.latency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Measures one span of a screen, from [trackStart] to [trackFinish], and hands it to the logger.
 * A finish without a start logs nothing.
 */
class LatencyMonitor(
    private val screen: String,
    private val logger: LatencyLogger,
) {
    private var start: TimeMark? = null

    fun trackStart() {
        start = TimeSource.Monotonic.markNow()
    }

    fun trackFinish(scope: CoroutineScope) {
        // A finish without a start, or a second finish, returns here and logs nothing.
        val duration = start?.elapsedNow() ?: return
        // Cleared before logging, so one start yields at most one log.
        start = null
        // Logging runs in the caller's scope, so cancelling that scope can drop the log.
        scope.launch { logger.log(screen, duration) }
    }

    class Factory @Inject constructor(private val logger: LatencyLogger) {
        fun create(name: String): LatencyMonitor = LatencyMonitor(name, logger)
    }
}
