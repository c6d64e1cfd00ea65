/*
 * Stores the chosen order as one comma-joined string and splits it back into ids on read.
 */
package com.welnezo.search_survey_impl.repository

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/** The search mask sections in the order the user chose, by id; empty until chosen. */
class SearchComponentsOrderRepository @Inject constructor() : BaseSharedPreferences("as24.searchsurvey.order") {
    /**
     * When no value is stored, the result is an empty list. Ids must not contain commas, or they
     * come back split.
     */
    fun getOrderedComponents(): List<String> = prefs.getString(KEY, null)?.split(",").orEmpty()

    fun putOrderedComponents(components: List<String>) {
        prefs.edit().putString(KEY, components.joinToString(",")).apply()
    }

    private companion object {
        const val KEY = "ordered_components"
    }
}
