/*
 * Turns a search start into a GAEvent.SearchStart and hands it to EventDispatcher, which passes it
 * to the enabled trackers that take GAEvent.
 */
package com.welnezo.core.tracking.search

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.gatagmanager.EventSource
import com.welnezo.core.tracking.gatagmanager.GAEvent
import com.welnezo.core.tracking.gatagmanager.ScreenName
import javax.inject.Inject

/**
 * Tracks that a user started a search, and from where.
 */
class SearchStartTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackSearchStart(screenName: ScreenName, source: EventSource) {
        eventDispatcher.dispatch(GAEvent.SearchStart(screenName, source))
    }
}
