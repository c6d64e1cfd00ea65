/*
 * Sends home-page analytics for the car subscription teaser: a custom event when it is seen, and
 * tap events for its button and for its dismissal.
 */
package com.welnezo.widgets.homefeedteaser.carsubscription

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the car subscription teaser: shown, tapped, dismissed.
 */
class CarSubscriptionBannerTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    fun trackImpression() {
        // Custom takes the event name first, then page and category, while Tap takes the category
        // first.
        eventDispatcher.dispatch(TealiumEvent.Custom("car_subscription_teaser_impression", PageId.HOME, CommonCategory.All))
    }

    fun trackBannerClick() = tap("car_subscription_teaser_click")

    fun trackDismissButtonClick() = tap("car_subscription_teaser_dismiss")

    /**
     * Both taps use the home page and the common category and differ only by link id.
     */
    private fun tap(linkId: String) {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, linkId))
    }
}
