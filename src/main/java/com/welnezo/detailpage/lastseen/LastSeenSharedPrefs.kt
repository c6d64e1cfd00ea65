/*
 * Stores the last-seen vehicle's JSON under a single key; a read returns null when nothing is
 * stored.
 */
package com.welnezo.detailpage.lastseen

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/**
 * Keeps the last-seen vehicle, as JSON.
 */
class LastSeenSharedPrefs @Inject constructor() : BaseSharedPreferences("as24.preferences.lastseen") {
    /**
     * Setting null removes the key; writes use apply, so they reach the disk asynchronously.
     */
    var model: String?
        get() = prefs.getString(KEY_MODEL, null)
        set(value) = prefs.edit().putString(KEY_MODEL, value).apply()

    private companion object {
        const val KEY_MODEL = "last_seen_vehicle"
    }
}
