/*
 * Sends a leasing-info tap event in the All category for the page passed in, so the same tap is
 * told apart per page.
 */
package com.welnezo.leasing.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks taps on the leasing info.
 */
class LeasingTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun leasingSearchMaskInfoClicked(pageId: PageId) = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, pageId, "leasing-info"))
}
