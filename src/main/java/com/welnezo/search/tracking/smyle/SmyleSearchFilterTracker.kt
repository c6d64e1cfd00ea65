/*
 * Sends one fixed Tealium tap on the search page when the online car sales info is opened.
 */
package com.welnezo.search.tracking.smyle

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the search mask's online car sales (Smyle) info.
 */
class SmyleSearchFilterTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    /**
     * Category, page and the link id "smyle-more-info" never change, so every call sends the same
     * event.
     */
    fun trackMoreInfoClick() = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.SEARCH, "smyle-more-info"))
}
