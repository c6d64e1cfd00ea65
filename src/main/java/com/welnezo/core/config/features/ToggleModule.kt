/*
 * Supplies toggles to the dependency graph: one joins the set of configured features, and the
 * other is built from preferences.
 */
package com.welnezo.core.config.features

import com.welnezo.core.config.features.newsharedlink.AdjustLinkToggle
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** Provides the app-wide configured toggles. */
@Module
class ToggleModule {
    /**
     * IntoSet adds this toggle to the multibound Set, so code injecting Set<ConfiguredFeature>
     * receives it.
     */
    @Provides
    @IntoSet
    internal fun provideFirebaseDynamicLinkConfigToggle(toggleProvider: FirebaseDynamicLinkToggle): ConfiguredFeature =
        toggleProvider

    @Provides
    internal fun provideNewSharedLinkToGuruToggle(preferences: TogglePreferences): AdjustLinkToggle =
        AdjustLinkToggle(preferences)
}
