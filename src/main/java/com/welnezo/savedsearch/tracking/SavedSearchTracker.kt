/*
 * Sends a Tealium tap event when a saved search is picked, categorised by the search's vehicle
 * type.
 */
package com.welnezo.savedsearch.tracking

import com.welnezo.core.business.search.Search
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.gatagmanager.EventSource
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks what users do with saved searches.
 */
class SavedSearchTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    /**
     * The link id names the source, so a source value "home" gives "saved-search-home". The page
     * id is passed through unchanged.
     */
    fun trackSavedSearchSelected(pageId: PageId, source: EventSource, search: Search) {
        eventDispatcher.dispatch(
            TealiumEvent.Tap(CommonCategory.getCategory(search.serviceType), pageId, "saved-search-${source.value}")
        )
    }
}
