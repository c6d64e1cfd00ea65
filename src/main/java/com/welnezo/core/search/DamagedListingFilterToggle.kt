package com.welnezo.core.search

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/**
 * Chooses the damaged-cars filter over the accident-cars filter. Off by default, so the
 * accident-cars filter is used.
 */
class DamagedListingFilterToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("damaged-listing-filter", false, featureStorage, togglePreferences)
