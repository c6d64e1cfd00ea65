/*
 * Sends one analytics tap event when the Smyle teaser is dismissed.
 */
package com.welnezo.widgets.homefeedteaser.smyle

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the taps on the Smyle teaser.
 */
class SmyleTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    fun trackDismissButton() {
        // Uses the common category and the home page id, like the other teaser trackers.
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "smyle_teaser_dismiss"))
    }
}
