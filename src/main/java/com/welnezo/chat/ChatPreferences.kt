/*
 * Reads and writes the chat settings in the private "chat_preferences" file. Every property goes
 * to that file on each access, so nothing is cached in this object.
 */
package com.welnezo.chat

import android.content.Context
import javax.inject.Inject

/**
 * The chat's settings, kept in the preferences.
 */
class ChatPreferences @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE)

    /**
     * An unset value reads as false; the setter writes asynchronously through apply.
     */
    var useDarkTheme: Boolean
        get() = prefs.getBoolean(KEY_DARK_THEME, false)
        set(value) = prefs.edit().putBoolean(KEY_DARK_THEME, value).apply()

    /**
     * Read-only view of the same stored value as useDarkTheme.
     */
    val isUsingDarkTheme: Boolean
        get() = useDarkTheme

    /** The user's chat name and id, kept once the chat user has connected. */
    val chatNickname: String?
        get() = prefs.getString(KEY_NICKNAME, null)

    val userId: String?
        get() = prefs.getString(KEY_USER_ID, null)

    private companion object {
        const val KEY_DARK_THEME = "use_dark_theme"
        const val KEY_NICKNAME = "chat_nickname"
        const val KEY_USER_ID = "chat_user_id"
    }
}
