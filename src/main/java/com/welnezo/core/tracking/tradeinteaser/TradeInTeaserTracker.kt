/*
 * Dispatches one tap event per trade-in teaser action, with category All, the page it was tapped
 * on and a fixed link id.
 */
package com.welnezo.core.tracking.tradeinteaser

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the taps on the trade-in teaser.
 */
class TradeInTeaserTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    /**
     * The link id trade_in_teaser_search ends up as link_id in the data layer.
     */
    fun trackSearchAction(page: PageId) {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, page, "trade_in_teaser_search"))
    }

    /**
     * Differs from the search action only in its link id.
     */
    fun trackDirectSaleAction(page: PageId) {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, page, "trade_in_teaser_direct_sale"))
    }
}
