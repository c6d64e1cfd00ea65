/*
 * Reads the stored last-viewed guid from its own preferences file, or null when none was stored.
 * Nothing here writes it.
 */
package com.welnezo.core.history

import android.content.Context
import javax.inject.Inject

/**
 * The vehicle the user looked at last, by its article guid, as the detail page keeps it.
 */
class LastViewedVehicleSharedPreference @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("as24.preferences.history", Context.MODE_PRIVATE)

    fun getLastViewedVehicle(): String? = prefs.getString("last_viewed_vehicle", null)
}
