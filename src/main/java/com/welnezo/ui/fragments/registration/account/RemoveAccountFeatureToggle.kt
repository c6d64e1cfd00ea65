package com.welnezo.ui.fragments.registration.account

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/** Offers removing the account from the profile screen. */
class RemoveAccountFeatureToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("remove-account", true, featureStorage, togglePreferences)
