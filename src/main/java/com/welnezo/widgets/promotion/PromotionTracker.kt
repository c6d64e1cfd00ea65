/*
 * Sends a home-page tap event for each of the promotion card's two buttons, told apart by link id.
 */
package com.welnezo.widgets.promotion

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the taps on the home promotion card.
 */
class PromotionTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    fun trackPromotionClick() {
        // Both events use the common category and the home page id.
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "promotion_enter"))
    }

    fun trackPromotionDismiss() {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "promotion_dismiss"))
    }
}
