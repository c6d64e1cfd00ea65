/*
 * Serialises the search parameters to JSON with Gson in shared preferences, both as the overall
 * last search and under a key per service type, and stamps the time of each save.
 */
package com.welnezo.lastsearch

import com.google.gson.Gson
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/**
 * Keeps the search last made in the search mask, and when it was last brought up to date.
 */
class SearchMaskPersistence @Inject constructor() : BaseSharedPreferences("as24.lastsearch") {

    private val gson = Gson()

    /** Null until a search is made. */
    val lastSearchQuery: SelectedSearchParameters?
        get() = prefs.getString(LAST_SEARCH, null)?.let { gson.fromJson(it, SelectedSearchParameters::class.java) }

    /** Milliseconds since the epoch; 0 until a search is made. */
    var lastSearchUpdatedAt: Long
        get() = prefs.getLong(UPDATED_AT, 0L)
        set(value) = prefs.edit().putLong(UPDATED_AT, value).apply()

    fun saveLastSearch(parameters: SelectedSearchParameters) {
        prefs.edit().putString(LAST_SEARCH, gson.toJson(parameters)).apply()
        // The per-type key is LAST_SEARCH with the service type's string form appended, so each
        // type keeps its own last search beside the overall one.
        prefs.edit().putString(LAST_SEARCH + parameters.serviceType, gson.toJson(parameters)).apply()
        // Every save refreshes the time, even when the parameters are the same as before.
        lastSearchUpdatedAt = System.currentTimeMillis()
    }

    /** The search last made for [serviceType], or one with no filter when none was made. */
    fun lastSearchByServiceType(serviceType: ServiceType): SelectedSearchParameters =
        prefs.getString(LAST_SEARCH + serviceType, null)?.let { gson.fromJson(it, SelectedSearchParameters::class.java) }
            ?: SelectedSearchParameters(serviceType, emptyList())

    private companion object {
        const val LAST_SEARCH = "as24.lastsearch.query"
        const val UPDATED_AT = "as24.lastsearch.updatedAt"
    }
}
