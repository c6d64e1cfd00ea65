/*
 * Routes the home teaser's actions. The leasing search builds a one-option search and opens its
 * result list; the direct-sale page switches to the selling fragment.
 */
package com.welnezo.navigation

import android.content.Context
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.types.ServiceType
import com.welnezo.navigation.crossmodule.ToResultListNavigator
import com.welnezo.navigation.crossmodule.TradeInTeasorNavigator
import com.welnezo.utils.SellingPartnershipFragment
import com.welnezo.widgets.homefeedteaser.carsubscription.CarSubscriptionInfoNavigator
import com.welnezo.widgets.homefeedteaser.leasing.LeasingMarktInfoNavigator
import javax.inject.Inject

/**
 * The home teaser's destinations: the leasing offers (the result list of a leasing-only search) and
 * the direct-sale page (the bottom bar's sell page). The leasing information, the car subscription
 * and the trade-in search have no screen in this build, so those calls end here.
 */
class TeaserNavigator @Inject constructor(
    private val navigator: Navigator,
    private val toResultListNavigator: ToResultListNavigator,
    private val parameterManager: VehicleSearchParameterManager
) : LeasingMarktInfoNavigator, CarSubscriptionInfoNavigator, TradeInTeasorNavigator {

    override fun navigateToLeasingInformation() = Unit

    override fun navigateToLeasingSearch() {
        // Takes the first option of the cars:hasLeasing parameter. first throws if the parameter
        // has no options.
        val onlyLeasing = parameterManager.getOptionsForParameterKey("cars:hasLeasing").first()
        // The search holds only that parameter, with that single option, for cars. The option's
        // label becomes the list title, and home_teaser the source screen.
        toResultListNavigator.navigateToResult(Search(ServiceType.CAR, mapOf(onlyLeasing.vehicleSearchParameter to setOf(onlyLeasing))),
            onlyLeasing.label, FromScreen("home_teaser"))
    }

    override fun navigateToCarSubscription() = Unit

    override fun navigateToTradeInSearch() = Unit

    /**
     * The context argument goes unused; the shared navigator performs the switch.
     */
    override fun navigateToDirectSalePage(context: Context) = navigator.switchFragment(SellingPartnershipFragment(), true)
}
