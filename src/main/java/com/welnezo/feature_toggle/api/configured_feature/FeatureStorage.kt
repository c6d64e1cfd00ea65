/*
 * Reads configured feature values from the preferences named configured_features.
 */
package com.welnezo.feature_toggle.api.configured_feature

import android.content.Context
import javax.inject.Inject

/** The features' configured values, as last received. */
class FeatureStorage @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("configured_features", Context.MODE_PRIVATE)

    /**
     * contains tells a stored false apart from no value at all. No value becomes null, so callers
     * fall back to their own default.
     */
    fun configuredValue(name: String): Boolean? = if (preferences.contains(name)) preferences.getBoolean(name, false) else null
}
