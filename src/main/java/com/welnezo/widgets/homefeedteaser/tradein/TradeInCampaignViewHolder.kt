package com.welnezo.widgets.homefeedteaser.tradein

import android.view.View

/**
 * The trade-in teaser in its campaign layout.
 */
class TradeInCampaignViewHolder(view: View) : TradeInViewHolder(view)
