/*
 * Gates three one-shot timed-metric overrides behind a toggle and keeps one persisted flag per
 * metric. Each shouldOverride query returns true only while the toggle is active and that metric's
 * flag is still unset. Each mark call sets the matching flag, so later queries for that metric
 * return false. While the toggle is inactive, mark calls write nothing and every query returns
 * false.
 */
package com.welnezo.core.tracking.timeonsearch.timedmetricsoverride

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class TimedMetricsOverrideImpl @Inject constructor(
    private val timedMetricsOverrideToggle: TimedMetricsOverrideToggle,
    private val timedMetricsOverridePersistence: TimedMetricsOverridePersistence
) : TimedMetricsOverride {

    /**
     * Returns false without running the block when the toggle is off; otherwise it returns
     * whatever the block returns.
     */
    private fun runIfToggleActive(block: () -> Boolean): Boolean =
        if (timedMetricsOverrideToggle.isActive()) {
            block()
        } else {
            false
        }

    override fun markTimeFromSearchUntilDPVMetricAsOverridden() {
        runIfToggleActive {
            timedMetricsOverridePersistence.wasTimeFromSearchUntilDPVMetricOverridden = true
            // The mark methods ignore this result; it is there only to satisfy the Boolean block
            // type.
            false
        }
    }

    override fun markTimeInSearchUntilDPVMetricAsOverridden() {
        runIfToggleActive {
            timedMetricsOverridePersistence.wasTimeInSearchUntilDPVMetricOverridden = true
            false
        }
    }

    override fun markTimeInSearchUntilLeadMetricAsOverridden() {
        runIfToggleActive {
            timedMetricsOverridePersistence.wasTimeInSearchUntilLeadMetricOverridden = true
            false
        }
    }

    override fun shouldOverrideTimeFromSearchUntilDPVMetric(): Boolean =
        runIfToggleActive { !timedMetricsOverridePersistence.wasTimeFromSearchUntilDPVMetricOverridden }

    override fun shouldOverrideTimeInSearchUntilDPV(): Boolean =
        runIfToggleActive { !timedMetricsOverridePersistence.wasTimeInSearchUntilDPVMetricOverridden }

    override fun shouldOverrideTimeInSearchUntilLead(): Boolean =
        runIfToggleActive { !timedMetricsOverridePersistence.wasTimeInSearchUntilLeadMetricOverridden }
}
