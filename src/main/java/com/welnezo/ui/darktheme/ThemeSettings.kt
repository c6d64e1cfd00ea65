/*
 * Stores the user's theme choice under one key in a private preferences file and applies it as
 * AppCompat's default night mode. toggleMode writes the option's enum name and then switches the
 * night mode, and getActiveMode reads that name back.
 */
package com.welnezo.ui.darktheme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.welnezo.core.ui.darktheme.ThemeOptions
import javax.inject.Inject

/**
 * The theme the user picked, kept in the preferences; the app's night mode follows it.
 */
class ThemeSettings @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("theme_settings", Context.MODE_PRIVATE)

    val darkmodeAllowed = true

    /**
     * With nothing stored yet this gives FOLLOW_SYSTEM. A stored name must match a ThemeOptions
     * constant, because valueOf throws for any other name.
     */
    fun getActiveMode(): ThemeOptions =
        ThemeOptions.valueOf(prefs.getString(KEY_MODE, null) ?: ThemeOptions.FOLLOW_SYSTEM.name)

    fun toggleMode(option: ThemeOptions) {
        // Saving comes before the night-mode switch, so getActiveMode already returns the new
        // option while the switch recreates activities.
        prefs.edit().putString(KEY_MODE, option.name).apply()
        AppCompatDelegate.setDefaultNightMode(
            when (option) {
                ThemeOptions.LIGHT_MODE -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeOptions.DARK_MODE -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeOptions.FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    private companion object {
        const val KEY_MODE = "theme_mode"
    }
}
