/*
 * Ties the electric-vehicle grant filter to the configured feature "environmental-grant".
 * isEnvironmentalGrantActive reads ConfiguredFeature.isActive, which is given the feature storage,
 * the toggle preferences and the flag true.
 */
package com.welnezo.evfeature

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/** The electric-vehicle filters of the search mask; the environmental grant is switched by configuration. */
class EVFiltersManager @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("environmental-grant", true, featureStorage, togglePreferences) {

    fun isEnvironmentalGrantActive() = isActive
}
