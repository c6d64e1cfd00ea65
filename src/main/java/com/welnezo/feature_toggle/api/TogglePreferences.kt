package com.welnezo.feature_toggle.api

import android.content.Context
import javax.inject.Inject

/** The values toggles are switched to on this device (developer settings). */
class TogglePreferences @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("feature_toggles", Context.MODE_PRIVATE)

    fun isEnabled(name: String, defaultValue: Boolean) = preferences.getBoolean(name, defaultValue)
}
