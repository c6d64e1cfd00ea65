package com.welnezo.feature_toggle.api

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/**
 * The remote configuration as last received (kept with the configured features); partners are on
 * until it says otherwise, Comscore has no publisher id until one is received.
 */
class ConfigurationProvider @Inject constructor() : BaseSharedPreferences("configured_features") {
    private val googleAnalyticsEnabled by booleanPref("google_analytics_enabled", true)
    private val tealiumEnabled by booleanPref("tealium_enabled", true)
    private val comscoreEnabled by booleanPref("comscore_enabled", true)

    fun latest(): Configuration = Configuration(
        Configuration.Partners(
            Configuration.Tracking(
                googleAnalyticsEnabled, tealiumEnabled,
                Configuration.Comscore(prefs.getString("comscore_publisher_id", null).orEmpty(), comscoreEnabled)
            )
        )
    )
}
