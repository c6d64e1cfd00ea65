package com.welnezo.deeplinking.consent

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/**
 * Whether a deep link may open the privacy manager.
 */
class PrivacyManagerDeeplinkToggle @Inject constructor(
    featureStorage: FeatureStorage,
    togglePreferences: TogglePreferences
) : ConfiguredFeature("privacy_manager_deeplink", false, featureStorage, togglePreferences)
