package com.welnezo.widgets.promotion

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/** Host of the promotion's web pages; its thank-you page ends the promotion. */
val PROMOTION_BASE_URL = Regex("promo\\.example")

/**
 * Runs the home promotion (the electric-car raffle). On by default.
 */
class PromotionFeature @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("promotion", true, featureStorage, togglePreferences)
