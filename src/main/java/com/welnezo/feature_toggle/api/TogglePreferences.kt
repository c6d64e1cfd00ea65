/*
 * Wraps one preferences store that holds toggle states by key. FeatureToggle, ToguruToggle and
 * ConfiguredFeature all read it.
 */
package com.welnezo.feature_toggle.api

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stored states of the toggles on this device (developer settings), by key.
 */
@Singleton
class TogglePreferences @Inject constructor() : BaseSharedPreferences("toggle_preferences") {

    /**
     * A key that was never set reads as false.
     */
    fun getDevelopmentToggleState(key: String): Boolean = prefs.getBoolean(key, false)

    fun setDevelopmentToggleState(key: String, value: Boolean) {
        // apply writes to disk in the background, while the in-memory value changes at once.
        prefs.edit().putBoolean(key, value).apply()
    }

    /** The value a toggle is switched to on this device, else [defaultValue]. */
    fun isEnabled(name: String, defaultValue: Boolean) = prefs.getBoolean(name, defaultValue)
}
