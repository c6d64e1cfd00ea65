package com.welnezo.list.as24experts.adapter

import com.welnezo.core.preferences.BaseSharedPreferences

/**
 * Stores the "dismissed" flag for the AS24 Experts card.
 */
object As24ExpertsPersistence : BaseSharedPreferences("as24.preferences.as24experts.listpage") {

    private val dismissedPreference = booleanPref("AS24_EXPERTS_DISMISSED")
    /**
     * Each access goes through dismissedPreference's getValue or setValue, so nothing is cached in
     * this object.
     */
    private var as24ExpertsDismissed by dismissedPreference

    /** Returns true if the card has not been dismissed. */
    fun isAs24ExpertsAvailable(): Boolean = !as24ExpertsDismissed

    fun dismissAs24Experts() {
        as24ExpertsDismissed = true
    }
}
