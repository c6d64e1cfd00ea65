/*
 * Stores, for each vehicle type, the position of the brand row last opened, keyed by the type's
 * name.
 */
package com.welnezo.search.ui.components.basic.makemodel

import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/** The brand row last opened, per vehicle type. */
class VehicleSearchSelectionPreferences @Inject constructor() : BaseSharedPreferences("as24.search.vehicle.selection") {
    /**
     * Returns 0 when nothing has been stored for the type.
     */
    fun get(serviceType: ServiceType): Int = prefs.getInt(serviceType.name, 0)

    /**
     * apply writes in the background, so the call returns before the value is on disk.
     */
    fun set(serviceType: ServiceType, position: Int) = prefs.edit().putInt(serviceType.name, position).apply()
}
