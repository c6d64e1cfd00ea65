/*
 * Toggles the time-on-search metric override; isActive is hard-coded to false.
 */
package com.welnezo.core.tracking.timeonsearch.timedmetricsoverride

import javax.inject.Inject

/**
 * Whether the time-on-search metrics are overridden.
 */
class TimedMetricsOverrideToggle @Inject constructor() {
    fun isActive() = false
}
