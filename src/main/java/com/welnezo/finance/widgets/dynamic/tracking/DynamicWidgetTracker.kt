/*
 * Sends one Firebase event, finance_widget_view, with the widget's tracking data passed unchanged
 * as its parameters.
 */
package com.welnezo.finance.widgets.dynamic.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import javax.inject.Inject

/**
 * Tracks the finance widgets.
 */
class DynamicWidgetTracker @Inject constructor(private val dispatcher: EventDispatcher) {
    fun trackView(trackingData: Map<String, String>) = dispatcher.dispatch(FirebaseEvent("finance_widget_view", trackingData))
}
