package com.welnezo.feature_toggle.api

/**
 * The app's remote configuration, as far as the app reads it.
 */
data class Configuration(val partners: Partners) {
    data class Partners(val advertisement: Advertisement)

    data class Advertisement(val amazonAdsEnabled: Boolean?)
}
