package com.welnezo.finance.widgets.dynamic.views.compose.common

/**
 * How a host lays out a finance widget; the detail page's views take none.
 */
class DynamicWidgetAttributes
