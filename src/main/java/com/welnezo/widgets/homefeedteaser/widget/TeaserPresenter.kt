/*
 * Shows the home feed teaser cards and routes their user actions. bind starts collecting the data
 * provider's teaser list on the main thread. Each empty list removes the widget from its host, and
 * each non-empty list goes to bindData. bindData hands the view the cards, a listener built from
 * the action lambdas below, and the locale, then starts the auto-scroll timer. All coroutines
 * share one scope, so bind and unbind stop both the collector and the timers.
 */
package com.welnezo.widgets.homefeedteaser.widget

import android.content.Context
import com.welnezo.core.location.As24Locale
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tradeinteaser.TradeInTeaserTracker
import com.welnezo.core.tradein.TradeInCampaignBannerToggle
import com.welnezo.navigation.crossmodule.TradeInTeasorNavigator
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import com.welnezo.widgets.homefeedteaser.adapter.TeaserActionListener
import com.welnezo.widgets.homefeedteaser.adapter.TeaserData
import com.welnezo.widgets.homefeedteaser.carsubscription.CarSubscriptionBannerTracker
import com.welnezo.widgets.homefeedteaser.carsubscription.CarSubscriptionInfoNavigator
import com.welnezo.widgets.homefeedteaser.data.TeaserDataProvider
import com.welnezo.widgets.homefeedteaser.leasing.LeasingMarktInfoBannerTracker
import com.welnezo.widgets.homefeedteaser.leasing.LeasingMarktInfoNavigator
import com.welnezo.widgets.homefeedteaser.smyle.SmyleTeaserNavigator
import com.welnezo.widgets.homefeedteaser.smyle.SmyleTracker
import com.welnezo.widgets.homefeedteaser.tradein.TradeInCampaignTracker
import com.welnezo.widgets.tracker.HOME_SCREEN
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
class TeaserPresenter @Inject constructor(
    private val teaserDataProvider: TeaserDataProvider,
    private val leasingNavigator: LeasingMarktInfoNavigator,
    private val tracker: LeasingMarktInfoBannerTracker,
    private val smyleTeaserNavigator: SmyleTeaserNavigator,
    private val smyleTracker: SmyleTracker,
    private val teaserTimer: TeaserTimer,
    private val carSubscriptionInfoNavigator: CarSubscriptionInfoNavigator,
    private val carSubscriptionBannerTracker: CarSubscriptionBannerTracker,
    private val locale: As24Locale,
    private val tradeInTeaserNavigator: TradeInTeasorNavigator,
    private val tradeInTeaserTracker: TradeInTeaserTracker,
    private val tradeInCampaignTracker: TradeInCampaignTracker,
    private val tradeInCampaignBannerToggle: TradeInCampaignBannerToggle
) : TeaserViewContract.Presenter {

    /**
     * Set only in bindData and cleared in unbind; smyleOpenUrlAction reads it when the click
     * happens.
     */
    private var view: TeaserViewContract.View? = null

    /**
     * Never cancelled itself: only its children are, so later binds can keep launching in it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Each click action records its tracking event before it navigates.
     */
    private val leasingInfoAction = {
        tracker.trackMoreInfoClick()
        leasingNavigator.navigateToLeasingInformation()
    }

    private val leasingSearchAction = {
        tracker.trackShowOffersClick()
        leasingNavigator.navigateToLeasingSearch()
    }

    /**
     * Dismissals go to the data provider, not the view; any change to the shown cards has to
     * arrive through the collected flow.
     */
    private val leasingDismissAction = {
        tracker.trackDismissButtonClick()
        teaserDataProvider.dismissLeasingBanner()
    }

    private val smyleDismissAction = {
        smyleTracker.trackDismissButton()
        teaserDataProvider.dismissSmyleBanner()
    }

    /**
     * After unbind the view is null, so this does nothing.
     */
    private val smyleOpenUrlAction: () -> Unit = {
        view?.openWebUrl(smyleTeaserNavigator)
    }

    private val carSubscriptionClickAction = {
        carSubscriptionBannerTracker.trackBannerClick()
        carSubscriptionInfoNavigator.navigateToCarSubscription()
    }

    private val carSubscriptionDismissAction = {
        carSubscriptionBannerTracker.trackDismissButtonClick()
        teaserDataProvider.dismissCarSubscriptionBanner()
    }

    private val carSubscriptionImpressionAction = {
        carSubscriptionBannerTracker.trackImpression()
    }

    private val tradeInImpressionAction = {
        tradeInCampaignTracker.trackTradeInCampaignImpression()
    }

    private val tradeInCloseAction = {
        tradeInCampaignTracker.trackTradeInCampaignClose()
        teaserDataProvider.dismissTradeInBanner()
    }

    /**
     * Read once at construction and passed to the listener as a fixed flag, while
     * tradeInClickAction asks the toggle again on each click.
     */
    private val tradeInCampaignActive = tradeInCampaignBannerToggle.isActive()

    /**
     * Exactly one of the two tracking events fires: campaign click when the toggle is active,
     * otherwise the home screen search event. Navigation happens in both cases.
     */
    private val tradeInClickAction = {
        if (tradeInCampaignBannerToggle.isActive()) {
            tradeInCampaignTracker.trackTradeInCampaignClick()
        } else {
            tradeInTeaserTracker.trackSearchAction(PageId.HOME_SCREEN)
        }
        tradeInTeaserNavigator.navigateToTradeInSearch()
    }

    /**
     * Unlike the other actions, this one needs a Context from the caller to navigate.
     */
    private val directSaleAction = { context: Context ->
        tradeInTeaserTracker.trackDirectSaleAction(PageId.HOME_SCREEN)
        tradeInTeaserNavigator.navigateToDirectSalePage(context)
    }

    /**
     * Each bind first stops the earlier collector and timers, as unbind does.
     */
    override fun bind(view: TeaserViewContract.View, host: Host, widget: Widget) {
        // Cancelling children rather than the scope stops the old collector and timers but leaves
        // the scope usable for the launch below.
        scope.coroutineContext.cancelChildren()
        teaserDataProvider.provideData()
        // The collector keeps the host, widget and view from this call, so each emission acts on
        // them until the next bind or unbind.
        scope.launch {
            teaserDataProvider.stateFlow.collect(TeaserDataCollector(host, widget, this@TeaserPresenter, view))
        }
    }

    internal fun bindData(view: TeaserViewContract.View, viewModels: List<TeaserData>) {
        // Stored so smyleOpenUrlAction can reach the current view.
        this.view = view
        view.bind(viewModels, TeaserActionListener(
            leasingSearchAction,
            leasingInfoAction,
            leasingDismissAction,
            smyleDismissAction,
            smyleOpenUrlAction,
            carSubscriptionClickAction,
            carSubscriptionDismissAction,
            carSubscriptionImpressionAction,
            tradeInCloseAction,
            directSaleAction,
            tradeInClickAction,
            tradeInImpressionAction,
            tradeInCampaignActive
        ), locale)
        // Each non-empty emission launches another timer run in the shared scope. Only bind or
        // unbind cancels the runs already started.
        teaserTimer.bindView(view, scope)
    }

    override fun unbind() {
        view = null
        // Stops the flow collection and any running timers. The scope stays open for a later bind.
        scope.coroutineContext.cancelChildren()
    }

    // Removes the widget when there are no teasers, otherwise binds them to the view.
    private class TeaserDataCollector(
        private val host: Host,
        private val widget: Widget,
        private val presenter: TeaserPresenter,
        private val view: TeaserViewContract.View
    ) : FlowCollector<List<TeaserData>> {

        override suspend fun emit(value: List<TeaserData>) {
            // An empty list removes the widget instead of binding zero cards, so the view is not
            // touched.
            if (value.isEmpty()) {
                host.removeWidget(widget)
            } else {
                presenter.bindData(view, value)
            }
        }
    }
}
