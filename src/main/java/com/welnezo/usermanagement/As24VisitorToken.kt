/*
 * Gives this installation a stable random visitor id kept in its own preferences.
 */
package com.welnezo.usermanagement

import com.welnezo.core.preferences.BaseSharedPreferences
import java.util.UUID
import javax.inject.Inject

/**
 * The visitor guid of this installation, made on first use.
 */
class As24VisitorToken @Inject constructor() : BaseSharedPreferences("visitor") {

    /**
     * The first call saves a random UUID, and later calls return the same one until the
     * preferences are cleared.
     */
    fun get(): String = prefs.getString(KEY, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }

    private companion object {
        const val KEY = "visitor_guid"
    }
}
