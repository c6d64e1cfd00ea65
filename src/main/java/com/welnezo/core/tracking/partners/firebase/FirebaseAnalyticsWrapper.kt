/*
 * Pass-through to FirebaseAnalytics.logEvent, giving the rest of the code one injectable type to
 * call.
 */
package com.welnezo.core.tracking.partners.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends events to Firebase Analytics.
 */
class FirebaseAnalyticsWrapper(private val analytics: FirebaseAnalytics) {
    fun logEvent(name: String, params: Bundle) = analytics.logEvent(name, params)
}
