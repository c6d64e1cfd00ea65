/*
 * Builds a new Configuration from stored preferences each time it is asked, so a stored change
 * shows in the next snapshot. updates emits one such snapshot per subscription and then completes.
 */
package com.welnezo.feature_toggle.api

import com.welnezo.core.preferences.BaseSharedPreferences
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The remote configuration as last received (kept with the configured features); partners are on
 * until it says otherwise, Comscore has no publisher id until one is received, and Amazon ads are
 * off until it allows them.
 */
class ConfigurationProvider @Inject constructor() : BaseSharedPreferences("configured_features") {
    /**
     * The tracking partners read as true while no value is stored.
     */
    private val googleAnalyticsEnabled by booleanPref("google_analytics_enabled", true)
    private val tealiumEnabled by booleanPref("tealium_enabled", true)
    private val comscoreEnabled by booleanPref("comscore_enabled", true)
    /**
     * No default is passed here, unlike the three switches above.
     */
    private val amazonAdsEnabled by booleanPref("amazon_ads_enabled")

    fun latest(): Configuration = Configuration(
        Configuration.Partners(
            Configuration.Tracking(
                googleAnalyticsEnabled, tealiumEnabled,
                Configuration.Comscore(prefs.getString("comscore_publisher_id", null).orEmpty(), comscoreEnabled)
            ),
            Configuration.Advertisement(amazonAdsEnabled)
        )
    )

    /** Emits the configuration as it is now. */
    fun updates(): Observable<Configuration> = Observable.fromCallable(::latest)
}
