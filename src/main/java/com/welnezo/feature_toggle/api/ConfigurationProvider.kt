package com.welnezo.feature_toggle.api

import com.welnezo.core.preferences.BaseSharedPreferences
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The remote configuration as last received (kept with the configured features); Amazon ads are
 * off until it allows them.
 */
class ConfigurationProvider @Inject constructor() : BaseSharedPreferences("configured_features") {
    private val amazonAdsEnabled by booleanPref("amazon_ads_enabled")

    /** Emits the configuration as it is now. */
    fun updates(): Observable<Configuration> = Observable.fromCallable {
        Configuration(Configuration.Partners(Configuration.Advertisement(amazonAdsEnabled)))
    }
}
