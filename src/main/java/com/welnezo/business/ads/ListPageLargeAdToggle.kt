package com.welnezo.business.ads

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/**
 * Whether the first list-page ad may be a 300x250 rectangle.
 */
class ListPageLargeAdToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("list-page-large-ad", false, featureStorage, togglePreferences)
