/*
 * Sends home-page analytics for the trade-in campaign banner: a custom event when it is seen, and
 * tap events when it is tapped or closed.
 */
package com.welnezo.widgets.homefeedteaser.tradein

import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import javax.inject.Inject

/**
 * Tracks the trade-in campaign banner: shown, tapped, closed.
 */
class TradeInCampaignTracker @Inject constructor(private val eventDispatcher: EventDispatcher) {

    fun trackTradeInCampaignImpression() {
        eventDispatcher.dispatch(TealiumEvent.Custom("trade_in_campaign_impression", PageId.HOME, CommonCategory.All))
    }

    fun trackTradeInCampaignClick() = tap("trade_in_campaign_click")

    fun trackTradeInCampaignClose() = tap("trade_in_campaign_close")

    /**
     * Clicks and closes are taps in the common category, told apart only by link id.
     */
    private fun tap(linkId: String) {
        eventDispatcher.dispatch(TealiumEvent.Tap(CommonCategory.All, PageId.HOME, linkId))
    }
}
