/*
 * Supplies the Google Analytics configuration for tracking, built with its default constructor.
 */
package com.welnezo.utils

import com.welnezo.core.tracking.GoogleAnalyticsConfiguration

object GebrauchtwagenAnalytics {

    /**
     * A new configuration on every call.
     */
    fun configuration(): GoogleAnalyticsConfiguration = GoogleAnalyticsConfiguration()
}
