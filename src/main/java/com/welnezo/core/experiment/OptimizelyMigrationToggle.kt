package com.welnezo.core.experiment

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage

/**
 * Whether experiments are decided by the feature-decision client instead of the experiment client.
 */
class OptimizelyMigrationToggle(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("optimizely_migration", false, featureStorage, togglePreferences)
