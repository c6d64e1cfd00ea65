package com.welnezo.widgets.homefeedteaser.adapter

import android.content.Context

/**
 * What the teaser cards do when tapped or shown.
 */
class TeaserActionListener(
    val leasingOffersAction: () -> Unit,
    val goToMoreInfoAction: () -> Unit,
    val dismissLeasingAction: () -> Unit,
    val dismissSmyleAction: () -> Unit,
    val smyleSmyleAction: () -> Unit,
    val carSubscriptionAction: () -> Unit,
    val dismissCarSubscriptionAction: () -> Unit,
    val carSubscriptionImpressionAction: () -> Unit,
    val dismissTradeInAction: () -> Unit,
    val navigateDirectSalePage: (Context) -> Unit,
    val navigateTeaserInSearchResult: () -> Unit,
    val trackTradeInCampaignImpression: () -> Unit,
    val isNewTradeInCampaign: Boolean
)
