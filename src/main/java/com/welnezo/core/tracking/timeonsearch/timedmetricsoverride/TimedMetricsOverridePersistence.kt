/*
 * Stores in the timed_metrics_override preference file one boolean per time-on-search metric,
 * recording that its override has happened.
 */
package com.welnezo.core.tracking.timeonsearch.timedmetricsoverride

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/**
 * Which time-on-search metrics were overridden already.
 */
class TimedMetricsOverridePersistence @Inject constructor() : BaseSharedPreferences("timed_metrics_override") {
    /**
     * Each flag uses its own key in that file, so marking one metric leaves the other two as they
     * were.
     */
    var wasTimeFromSearchUntilDPVMetricOverridden by booleanPref("time_from_search_until_dpv")
    var wasTimeInSearchUntilDPVMetricOverridden by booleanPref("time_in_search_until_dpv")
    var wasTimeInSearchUntilLeadMetricOverridden by booleanPref("time_in_search_until_lead")
}
