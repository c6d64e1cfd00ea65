/*
 * Turns a search run into a GAEvent.SearchExecution and dispatches it.
 */
package com.welnezo.core.tracking.search

import com.welnezo.core.business.search.Search
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.gatagmanager.EventSource
import com.welnezo.core.tracking.gatagmanager.GAEvent
import com.welnezo.core.tracking.gatagmanager.ScreenName
import javax.inject.Inject

/**
 * Tracks that a search was run, from which screen and source.
 */
class SearchExecutionTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    /**
     * The event carries only the screen, category and source. EventDispatcher passes it to the
     * trackers that take GAEvent and are enabled.
     */
    fun trackSearchExecution(screenName: ScreenName, category: String, source: EventSource, @Suppress("UNUSED_PARAMETER") search: Search) {
        eventDispatcher.dispatch(GAEvent.SearchExecution(screenName, category, source))
    }
}
