/*
 * Stores one boolean per screen name in its own preferences file; a screen that was never stored
 * reads as false.
 */
package com.welnezo.vehiclecomparison.impl

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/** Per screen, whether the user has dismissed the comparison checkboxes. */
class VehicleComparisonPreferences @Inject constructor() : BaseSharedPreferences("as24.preferences.vehiclecomparison") {
    fun hasSeenVehicleComparison(screen: String) = prefs.getBoolean(screen, false)

    /**
     * apply writes in the background, so the call returns before the value reaches disk.
     */
    fun setHasSeenVehicleComparison(screen: String, seen: Boolean) = prefs.edit().putBoolean(screen, seen).apply()
}
