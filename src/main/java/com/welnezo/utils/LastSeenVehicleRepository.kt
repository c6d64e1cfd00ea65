/*
 * The store for the last viewed listing: it is filled from a listing id, read back as a
 * LastSeenVehicle or null, and emptied by clearData.
 */
package com.welnezo.utils

import com.welnezo.core.tracking.tagmanager.FromScreen

/**
 * Remembers the last in-stock vehicle the user opened.
 */
interface LastSeenVehicleRepository {
    /** Loads the listing [classifiedGuid] opened from [fromScreen] and keeps it while it is in stock. */
    fun applyLastSeenOCSData(classifiedGuid: String, fromScreen: FromScreen)
    fun getLastSeenVehicle(): LastSeenVehicle?
    fun clearData()
}
