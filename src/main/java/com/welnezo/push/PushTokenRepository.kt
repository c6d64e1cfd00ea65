/*
 * Reads the stored push token from the push_token preferences under one key.
 */
package com.welnezo.push

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/**
 * The push token last handed to the app; null until one came.
 */
class PushTokenRepository @Inject constructor() : BaseSharedPreferences("push_token") {

    /**
     * Returns null when nothing is stored under the key.
     */
    fun getToken(): String? = prefs.getString(KEY, null)

    private companion object {
        const val KEY = "token"
    }
}
