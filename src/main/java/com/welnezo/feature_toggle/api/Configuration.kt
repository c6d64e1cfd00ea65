/*
 * An immutable snapshot of the remote settings, nested as partners, then tracking and
 * advertisement.
 */
package com.welnezo.feature_toggle.api

/**
 * The app's remote configuration, as far as the app reads it.
 */
data class Configuration(val partners: Partners) {
    data class Partners(val tracking: Tracking, val advertisement: Advertisement)

    data class Tracking(val googleAnalyticsEnabled: Boolean, val tealiumEnabled: Boolean, val comscore: Comscore)

    data class Comscore(val publisherId: String, val isEnabled: Boolean)

    /**
     * Nullable, unlike the other switches.
     */
    data class Advertisement(val amazonAdsEnabled: Boolean?)
}
