/*
 * Sends one tap with the superdeal-info id and the common category. The page comes from the
 * caller, so the same id can be tracked from several screens.
 */
package com.welnezo.superdeal.tracking

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks taps on the super deal info.
 */
class SuperDealsTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {
    fun trackSuperDealInfoClicked(pageId: PageId) = eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, pageId, "superdeal-info"))
}
