/*
 * Through @IntoSet, adds an anonymous feature named "rating_dialog", off by default, to the
 * injected set of ConfiguredFeature. It is built from the same feature storage and toggle
 * preferences as the other features.
 */
package com.welnezo.core.apprate

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** Provides the toggle of the app-rate dialog. */
@Module
class AppRateHelperModule {
    @Provides
    @IntoSet
    internal fun provideRatingDialogToggle(featureStorage: FeatureStorage, togglePreferences: TogglePreferences): ConfiguredFeature =
        object : ConfiguredFeature("rating_dialog", false, featureStorage, togglePreferences) {}
}
