package com.welnezo.push.saleforces

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/**
 * Developer toggle: a marketing push without a url may take its deep link from the payload's "url".
 */
class SaleForcesDevToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("saleforces-dev", false, featureStorage, togglePreferences)
