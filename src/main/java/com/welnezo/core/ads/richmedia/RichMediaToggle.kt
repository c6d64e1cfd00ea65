package com.welnezo.core.ads.richmedia

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/**
 * Whether list and detail ads may use the tall rich-media sizes.
 */
class RichMediaToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("rich-media", false, featureStorage, togglePreferences)
