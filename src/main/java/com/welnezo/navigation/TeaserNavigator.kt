package com.welnezo.navigation

import android.content.Context
import com.welnezo.navigation.crossmodule.TradeInTeasorNavigator
import com.welnezo.widgets.homefeedteaser.carsubscription.CarSubscriptionInfoNavigator
import com.welnezo.widgets.homefeedteaser.leasing.LeasingMarktInfoNavigator
import javax.inject.Inject

/**
 * The home teaser's destinations: the leasing offers and information, the car subscription, the
 * trade-in search and the direct-sale booking. None of these screens is in this build yet, so the
 * teaser's calls end here.
 */
class TeaserNavigator @Inject constructor() : LeasingMarktInfoNavigator, CarSubscriptionInfoNavigator, TradeInTeasorNavigator {

    override fun navigateToLeasingInformation() = Unit

    override fun navigateToLeasingSearch() = Unit

    override fun navigateToCarSubscription() = Unit

    override fun navigateToTradeInSearch() = Unit

    override fun navigateToDirectSalePage(context: Context) = Unit
}
