/*
 * Keeps recent brand ids in the searches file, with one key per service type.
 */
package com.welnezo.core.persistency.preferences

import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/**
 * Settings of the searches.
 */
class PreferencesHelperForSearches @Inject constructor() : BaseSharedPreferences("searches") {
    /** The makes last searched for of [serviceType], newest first. */
    fun getLastSearchedBrandIds(serviceType: ServiceType): List<String?> =
        prefs.getString("last_brands_${serviceType.name}", null)?.split(",")?.filter { it.isNotEmpty() }.orEmpty()

    /**
     * The ids are stored comma-joined, so [12, 7] becomes "12,7". The getter splits them and drops
     * empty pieces, so an empty list reads back empty.
     */
    fun setLastSearchedBrandIds(brandIds: List<String>, serviceType: ServiceType) {
        prefs.edit().putString("last_brands_${serviceType.name}", brandIds.joinToString(",")).apply()
    }
}
