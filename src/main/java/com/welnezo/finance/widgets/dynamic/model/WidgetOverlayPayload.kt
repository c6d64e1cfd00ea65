package com.welnezo.finance.widgets.dynamic.model

/**
 * The partner data behind a finance widget.
 */
data class WidgetOverlayPayload(val dynamicWidgetData: DynamicWidgetData)

/** The partner's [overlay] (a `finance.widgets.type` class) and what tracking reports of the widget. */
data class DynamicWidgetData(val overlay: Any?, val trackingData: Map<String, String>)
