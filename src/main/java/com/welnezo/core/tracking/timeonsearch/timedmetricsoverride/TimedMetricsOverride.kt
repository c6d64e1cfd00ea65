/*
 * Pairs each of three time-on-search metrics with a query whether it should still be overridden
 * and a call that records it as done.
 */
package com.welnezo.core.tracking.timeonsearch.timedmetricsoverride

/**
 * Whether the time-on-search metrics are still to be overridden, once each.
 */
interface TimedMetricsOverride {
    fun markTimeFromSearchUntilDPVMetricAsOverridden()
    fun markTimeInSearchUntilDPVMetricAsOverridden()
    fun markTimeInSearchUntilLeadMetricAsOverridden()
    fun shouldOverrideTimeFromSearchUntilDPVMetric(): Boolean
    fun shouldOverrideTimeInSearchUntilDPV(): Boolean
    fun shouldOverrideTimeInSearchUntilLead(): Boolean
}
