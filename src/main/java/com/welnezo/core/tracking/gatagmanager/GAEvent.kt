/*
 * Closed set of analytics events, sealed so GADataLayerBuilder can match them exhaustively.
 * PageLoad carries a CommonCategory, while SearchExecution carries a free-text category.
 */
package com.welnezo.core.tracking.gatagmanager

import com.welnezo.core.tracking.tagmanager.CommonCategory

/**
 * An event for Google Analytics.
 */
sealed class GAEvent {
    class PageLoad(val screenName: ScreenName, val commonSchema: CommonCategory) : GAEvent()

    class SearchStart(val screenName: ScreenName, val source: EventSource) : GAEvent()

    class SearchExecution(val screenName: ScreenName, val category: String, val source: EventSource) : GAEvent()
}
