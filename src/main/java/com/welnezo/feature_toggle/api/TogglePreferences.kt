package com.welnezo.feature_toggle.api

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stored states of the development toggles, by key; a toggle never set is off.
 */
@Singleton
class TogglePreferences @Inject constructor() : BaseSharedPreferences("toggle_preferences") {

    fun getDevelopmentToggleState(key: String): Boolean = prefs.getBoolean(key, false)

    fun setDevelopmentToggleState(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
