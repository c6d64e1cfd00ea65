package com.welnezo.directsales

import com.welnezo.development.configuration.DeveloperFeature
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/** Sends the direct-sales tracking to plankton. */
class DirectSalesPlanktonTrackingToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("direct-sales-plankton-tracking", false, featureStorage, togglePreferences)

/** Suggests zip codes while the user types one on the dealer step. */
class ZipcodeSuggestionDevToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("direct-sales-zipcode-suggestion", false, featureStorage, togglePreferences)

/** Chooses the direct-sales service's new host name. */
class DirectSaleNewDNSToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("direct-sales-new-dns", false, featureStorage, togglePreferences)
