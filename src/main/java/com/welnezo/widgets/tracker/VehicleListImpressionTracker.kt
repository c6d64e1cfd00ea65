/*
 * Sends a custom analytics event the first time a listing id is seen and skips every repeat.
 */
package com.welnezo.widgets.tracker

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks each listing of a home vehicle list once, when it is first seen.
 */
class VehicleListImpressionTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    /**
     * Grows with every new id and is never cleared, so each id is tracked once per tracker
     * instance.
     */
    private val seen = mutableSetOf<String>()

    fun trackImpression(articleGuid: String) {
        // add returns false for an id that is already in the set, which skips the dispatch.
        if (seen.add(articleGuid)) {
            eventDispatcher.dispatch(
                TealiumEvent.Custom("widget_listing_seen", PageId.HOME, CommonCategory.All, setOf(articleGuid))
            )
        }
    }
}
