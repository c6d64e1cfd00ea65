package com.welnezo.core.config.features

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/**
 * Whether the chat is on.
 */
class ChatFeature @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("chat", true, featureStorage, togglePreferences)
