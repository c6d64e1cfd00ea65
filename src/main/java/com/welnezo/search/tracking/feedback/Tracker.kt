/*
 * Builds tap link ids from a section id plus a suffix and dispatches them as Tealium taps on the
 * search page.
 */
package com.welnezo.search.tracking.feedback

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks taps on a search-mask section's headline and icon.
 */
class Tracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    /**
     * ENVIRONMENT gives "environment-icon-tapped".
     */
    fun trackIconTapped(type: ComponentType) = tap("${type.id}-icon-tapped")

    fun trackHeadLineTapped(type: ComponentType) = tap("${type.id}-headline-tapped")

    /**
     * Always uses category All, whatever vehicle type is being searched.
     */
    private fun tap(linkId: String) = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.SEARCH, linkId))
}
