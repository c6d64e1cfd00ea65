/*
 * Loads the after-lead banner ad with targeting fetched for a listing. bind stores the context and
 * listing id and resumes the ad manager; one of the loadAd overloads then fetches targeting on the
 * executor, and on the notifier it asks the ad manager to show a banner, either inside the page's
 * ad slot or inside a rich media view. unbind cancels the pending fetch and pauses the ad manager.
 * Calls must follow the order bind, loadAd, unbind.
 */
package com.welnezo.afterleadpage.ads

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.welnezo.afterleadpage.AfterLeadPageContract
import com.welnezo.core.ads.AdBannerPosition
import com.welnezo.core.ads.AdLoadedCallback
import com.welnezo.core.ads.AdManager
import com.welnezo.core.ads.CacheableAd
import com.welnezo.core.ads.richmedia.RichMediaAdView
import com.welnezo.core.graphql.AdTargeting
import com.welnezo.core.rx.SchedulingStrategy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AfterLeadPageAdLoader @Inject constructor(
    private val adManager: AdManager,
    private val adTargetingUseCase: GetAdTargetingUseCase,
    private val schedulingStrategy: SchedulingStrategy
) {

    /**
     * Holds the subscription from the latest loadAd call so that unbind can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Set only in bind. Calling loadAd before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var listingId: String

    fun bind(context: Context, listingId: String) {
        this.context = context
        this.listingId = listingId
        adManager.onLifecycleCalled(AdManager.Lifecycle.RESUME)
    }

    fun loadAd(view: AfterLeadPageContract.View) {
        // A failed or empty targeting lookup becomes an empty map, so the banner is still
        // requested, just without targeting.
        disposable = adTargetingUseCase
            .get(listingId)
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .onErrorComplete()
            .map(AdTargeting::underlying)
            .toSingle(emptyMap())
            .subscribe { targeting -> displayAd(targeting, view) }
    }

    /**
     * Same chain as the view overload, but the banner goes straight into the given rich media
     * view.
     */
    fun loadAd(view: RichMediaAdView) {
        disposable = adTargetingUseCase
            .get(listingId)
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .onErrorComplete()
            .map(AdTargeting::underlying)
            .toSingle(emptyMap())
            .subscribe { targeting -> displayRichMediaAd(targeting, view) }
    }

    fun unbind() {
        disposable?.dispose()
        adManager.onLifecycleCalled(AdManager.Lifecycle.PAUSE)
    }

    /**
     * The ad slot is made visible once the banner loads and is collapsed to GONE on error, so a
     * failed ad leaves no empty space.
     */
    private fun displayAd(targeting: Map<String, String>, view: AfterLeadPageContract.View) {
        val ad = CacheableAd(AdBannerPosition.AFTERLEAD)
        adManager.displayAdBanner(
            context, ad, view.adSlot, targeting,
            object : AdLoadedCallback {
                override fun onAdLoaded(position: AdBannerPosition, target: RelativeLayout) {
                    view.adSlot.visibility = View.VISIBLE
                }

                override fun onError() {
                    view.adSlot.visibility = View.GONE
                }
            })
    }

    /**
     * Toggles the visibility of the rich media view itself rather than a slot inside a page view.
     */
    private fun displayRichMediaAd(targeting: Map<String, String>, view: RichMediaAdView) {
        val ad = CacheableAd(AdBannerPosition.AFTERLEAD)
        adManager.displayAdBanner(
            context, ad, view, targeting,
            object : AdLoadedCallback {
                override fun onAdLoaded(position: AdBannerPosition, target: RelativeLayout) {
                    view.visibility = View.VISIBLE
                }

                override fun onError() {
                    view.visibility = View.GONE
                }
            })
    }
}
