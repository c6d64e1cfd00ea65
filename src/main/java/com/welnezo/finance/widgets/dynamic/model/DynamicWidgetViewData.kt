package com.welnezo.finance.widgets.dynamic.model

/**
 * What a finance widget shows at first sight: the monthly rate, if any.
 */
data class DynamicWidgetViewData(val monthlyRate: String?)
