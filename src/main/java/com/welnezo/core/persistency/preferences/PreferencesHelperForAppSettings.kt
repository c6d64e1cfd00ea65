/*
 * Stores app-wide values in the app_settings file through the prefs handle of
 * BaseSharedPreferences, with one getter and setter per key. Writes use apply, so they return
 * before reaching disk.
 */
package com.welnezo.core.persistency.preferences

import com.welnezo.core.preferences.BaseSharedPreferences
import java.util.UUID
import javax.inject.Inject

/**
 * App-wide settings: the installation key (made on first use) and the ad targeting mode.
 */
class PreferencesHelperForAppSettings @Inject constructor() : BaseSharedPreferences("app_settings") {

    /**
     * The first call makes a random UUID and stores it, and every later call reads that same value
     * back.
     */
    fun getInstallationKey(): String = prefs.getString(INSTALLATION_KEY, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(INSTALLATION_KEY, it).apply() }

    /**
     * An unset mode reads as an empty string.
     */
    fun getAdTargetingMode(): String = prefs.getString(AD_TARGETING_MODE, "").orEmpty()

    fun setAdTargetingMode(mode: String) {
        prefs.edit().putString(AD_TARGETING_MODE, mode).apply()
    }

    /** Whether power is shown in hp rather than kW. */
    fun isHPButtonSelected(): Boolean = prefs.getBoolean(HP_BUTTON_SELECTED, false)

    fun setHPButtonSelected(selected: Boolean) {
        prefs.edit().putBoolean(HP_BUTTON_SELECTED, selected).apply()
    }

    private companion object {
        const val INSTALLATION_KEY = "installation_key"
        const val AD_TARGETING_MODE = "ad_targeting_mode"
        const val HP_BUTTON_SELECTED = "hp_button_selected"
    }
}
