package com.welnezo.chat

import android.content.Context
import javax.inject.Inject

/**
 * The chat's settings, kept in the preferences.
 */
class ChatPreferences @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE)

    var useDarkTheme: Boolean
        get() = prefs.getBoolean(KEY_DARK_THEME, false)
        set(value) = prefs.edit().putBoolean(KEY_DARK_THEME, value).apply()

    private companion object {
        const val KEY_DARK_THEME = "use_dark_theme"
    }
}
