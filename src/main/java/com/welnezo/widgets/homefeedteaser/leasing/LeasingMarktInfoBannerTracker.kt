/*
 * Sends a home-page tap event for each of the leasing teaser's three buttons, told apart by link
 * id.
 */
package com.welnezo.widgets.homefeedteaser.leasing

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the taps on the leasing teaser.
 */
class LeasingMarktInfoBannerTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    fun trackMoreInfoClick() = tap("leasing_teaser_more_info")

    fun trackShowOffersClick() = tap("leasing_teaser_show_offers")

    fun trackDismissButtonClick() = tap("leasing_teaser_dismiss")

    /**
     * All three taps share the common category and the home page id.
     */
    private fun tap(linkId: String) {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, linkId))
    }
}
