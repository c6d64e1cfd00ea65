package com.welnezo.stocklist.alerts

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/**
 * Whether push notifications on a listing's status is on.
 */
class ListingStatusPushNotificationToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("listing-status-push-notification", true, featureStorage, togglePreferences)
