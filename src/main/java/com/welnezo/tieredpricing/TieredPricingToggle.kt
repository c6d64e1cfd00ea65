package com.welnezo.tieredpricing

import com.welnezo.feature_toggle.api.FeatureToggle
import com.welnezo.feature_toggle.api.TogglePreferences
import javax.inject.Inject

/** Whether listings show their tier's pricing; off unless switched on on this device. */
class TieredPricingToggle @Inject constructor(preferences: TogglePreferences) :
    FeatureToggle("tiered_pricing", "Tiered pricing", preferences)
