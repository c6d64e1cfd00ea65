/*
 * Works out the state again on every read and never caches it.
 */
package com.welnezo.feature_toggle.api.configured_feature

import com.welnezo.feature_toggle.api.TogglePreferences

/**
 * A feature switched by configuration: the device's toggle value wins, then the configured one,
 * then [defaultValue].
 */
abstract class ConfiguredFeature(
    val name: String,
    private val defaultValue: Boolean,
    private val featureStorage: FeatureStorage,
    private val togglePreferences: TogglePreferences
) {
    /**
     * Example: no value set on the device, configured false, default true. isEnabled gets false as
     * its fallback and returns it, while a device value of true would win over both.
     */
    val isActive: Boolean
        get() = togglePreferences.isEnabled(name, featureStorage.configuredValue(name) ?: defaultValue)

    /** [isActive], for callers that ask it as a function. */
    @JvmName("isActiveNow")
    fun isActive(): Boolean = isActive
}
