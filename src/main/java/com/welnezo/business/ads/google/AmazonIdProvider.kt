/*
 * Enables Amazon header bidding only while both the user setting and the remote configuration
 * allow it, and turns a request's ad sizes into targeting parameters. execute runs as a monitoring
 * Task and collects activationStream. It stores each value in a volatile flag and, when the value
 * is true, registers the SDK with geolocation on. resolveTargeting reads that flag and returns a
 * TargetingSingle that loads a 300x250 bid for the locale's slot, or an empty result. The flag
 * starts false, so targeting stays empty until the stream first emits true.
 */
package com.welnezo.business.ads.google

import android.app.Application
import android.os.RemoteException
import androidx.annotation.VisibleForTesting
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.welnezo.core.async.Task
import com.welnezo.core.dagger.Once
import com.welnezo.core.graphql.AdTargeting
import com.welnezo.core.location.As24Locale
import com.welnezo.core.location.austriaGerman
import com.welnezo.core.location.belgiumDutch
import com.welnezo.core.location.belgiumFrench
import com.welnezo.core.location.franceFrench
import com.welnezo.core.location.germanyGerman
import com.welnezo.core.location.italyItalian
import com.welnezo.core.location.netherlandsDutch
import com.welnezo.core.location.spainSpanish
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.feature_toggle.api.ConfigurationProvider
import com.google.android.gms.ads.AdSize
import io.reactivex.Single
import io.reactivex.SingleObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.asFlow

class AmazonIdProvider(
    private val application: Application,
    config: ConfigurationProvider,
    userSettingsRepository: UserSettingsRepository,
    private val locale: As24Locale
) : Task.Monitoring {

    /**
     * combine emits only after both sources have emitted, then again whenever either changes; for
     * example, user true and config false gives false. distinctUntilChanged drops repeated values,
     * so execute reacts only to actual changes.
     */
    @VisibleForTesting
    val activationStream: Flow<Boolean> = userSettingsRepository.changes
        .map<Boolean>(UserAmazonAdsSelector(userSettingsRepository))
        .asFlow()
        .combine(
            config.updates().map<Boolean>(AmazonAdsEnabledSelector).asFlow()
        ) { userEnabled, configEnabled -> userEnabled!! && configEnabled!! }
        .distinctUntilChanged()

    /**
     * Volatile so that a write from the collecting coroutine is visible to resolveTargeting
     * callers on any thread.
     */
    @Volatile
    private var amazonAdsEnabled: Boolean = false

    override val key = "AmazonIdProvider"

    /**
     * collect suspends for as long as the stream runs. A false value only clears the flag; it does
     * not undo an earlier registration.
     */
    override suspend fun execute() {
        activationStream.collect { hasToBeActive ->
            amazonAdsEnabled = hasToBeActive
            if (hasToBeActive) {
                AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", application)
                AdRegistration.useGeoLocation(true)
            }
        }
    }

    /**
     * @param sizes list of the AdSize used for the request, it MUST contain at least one 300x250 size
     * to trigger an Amazon ad fetch.
     * @return a Single<AdTargeting> containing the targeting parameters, AdTargeting.EMPTY if
     * they cannot be resolved.
     */
    fun resolveTargeting(sizes: Array<AdSize>): Single<AdTargeting> {
        // All three conditions must hold, so a Spanish locale never gets an Amazon request. The
        // size check compares against AMAZON_AD_SIZE, which is the 300x250 size AdConfigurator
        // adds to many positions.
        return if (amazonAdsEnabled && sizes.contains(AMAZON_AD_SIZE) && !locale.spainSpanish) {
            TargetingSingle(300, 250, resolveSlotId(locale))
        } else {
            Single.just(AdTargeting.EMPTY)
        }
    }

    /**
     * Locales are checked in order. Both Belgian languages share one slot, and any unmatched
     * locale falls back to the default slot.
     */
    private fun resolveSlotId(locale: As24Locale) = when {
        locale.germanyGerman -> "YOUR_AMAZON_SLOT_ID_DE"
        locale.austriaGerman -> "YOUR_AMAZON_SLOT_ID_AT"
        locale.belgiumDutch || locale.belgiumFrench -> "YOUR_AMAZON_SLOT_ID_BE"
        locale.franceFrench -> "YOUR_AMAZON_SLOT_ID_FR"
        locale.netherlandsDutch -> "YOUR_AMAZON_SLOT_ID_NL"
        locale.italyItalian -> "YOUR_AMAZON_SLOT_ID_IT"
        else -> "YOUR_AMAZON_SLOT_ID_DEFAULT"
    }

    /**
     * The same object is both the Single and the SDK callback, and each subscription starts one
     * loadAd. Once ensures the observer gets at most one onSuccess, even if an exception and a
     * callback both occur.
     */
    private class TargetingSingle(width: Int, height: Int, slot: String) : Single<AdTargeting>(),
        DTBAdCallback {
        private lateinit var obs: SingleObserver<in AdTargeting>
        private val request =
            DTBAdRequest().apply { setSizes(DTBAdSize(width, height, slot)) }
        private val once = Once()

        /**
         * Both exceptions resolve to AdTargeting.EMPTY instead of an error, so subscribers always
         * receive a value.
         */
        override fun subscribeActual(observer: SingleObserver<in AdTargeting>) {
            this.obs = observer
            try {
                request.loadAd(this)
            } catch (e: RemoteException) {
                if (once.didRun.compareAndSet(false, true)) {
                    obs.onSuccess(AdTargeting.EMPTY)
                }
            } catch (e: SecurityException) {
                if (once.didRun.compareAndSet(false, true)) {
                    obs.onSuccess(AdTargeting.EMPTY)
                }
            }
        }

        override fun onFailure(error: AdError) {
            if (once.didRun.compareAndSet(false, true)) {
                obs.onSuccess(AdTargeting.EMPTY)
            }
        }

        /**
         * Each parameter's list of values is joined with commas, so ["a","b"] becomes "a,b". This
         * mapping runs before the Once check, so a late second callback still builds its result,
         * which is then discarded.
         */
        override fun onSuccess(response: DTBAdResponse) {
            val targeting = AdTargeting(response.defaultDisplayAdsRequestCustomParams
                .mapValues { it.value.joinToString(",") }
            )
            if (once.didRun.compareAndSet(false, true)) {
                obs.onSuccess(targeting)
            }
        }
    }

    @VisibleForTesting
    companion object {
        val AMAZON_AD_SIZE = AdSize(300, 250)
    }
}
