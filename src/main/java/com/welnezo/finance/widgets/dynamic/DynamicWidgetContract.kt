/*
 * Links a listing page's finance widget view to whatever drives it: the caller binds the view with
 * the payload, a NavigationDispatcher for taps and a tracker, or hides it.
 */
package com.welnezo.finance.widgets.dynamic

import android.content.Context
import com.welnezo.finance.widgets.dynamic.model.DynamicWidgetViewData
import com.welnezo.finance.widgets.dynamic.model.FinanceIntegrationLocation
import com.welnezo.finance.widgets.dynamic.model.WidgetOverlayPayload
import com.welnezo.finance.widgets.dynamic.tracking.DynamicWidgetTracker
import com.welnezo.finance.widgets.dynamic.views.compose.common.DynamicWidgetAttributes

/**
 * A finance or insurance widget of a listing page, filled from the finance backend's payload.
 */
interface DynamicWidgetContract {

    interface View {
        /** Called when the widget has been seen. */
        var onSeen: () -> Unit

        /**
         * The pair's first value is what the widget shows, and the second is the partner data each
         * NavigationDispatcher call receives; attributes may be null.
         */
        fun bind(
            payload: Pair<DynamicWidgetViewData, WidgetOverlayPayload>,
            navigation: NavigationDispatcher,
            tracker: DynamicWidgetTracker,
            location: FinanceIntegrationLocation,
            dynamicWidgetAttributes: DynamicWidgetAttributes?
        )

        fun hide()
    }

    /** Where the widget's taps lead. */
    interface NavigationDispatcher {
        /**
         * Each handler gets the Context and the tapped widget's payload.
         */
        fun onInsuranceCTAButtonClicked(context: Context, payload: WidgetOverlayPayload)
        fun onInsuranceTileCTAButtonClicked(context: Context, payload: WidgetOverlayPayload)
        fun onInsuranceInfoButtonClicked(context: Context, payload: WidgetOverlayPayload)
        fun onAllianzInsuranceCTAButtonClicked(context: Context, payload: WidgetOverlayPayload)
    }
}
