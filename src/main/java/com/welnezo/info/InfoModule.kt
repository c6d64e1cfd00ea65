/*
 * Adds both features to the Set<ConfiguredFeature> multibinding, each provider returning its
 * argument unchanged, so code that injects the set sees the libraries info feature and the privacy
 * manager deeplink toggle.
 */
package com.welnezo.info

import com.welnezo.deeplinking.consent.PrivacyManagerDeeplinkToggle
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** Provides the info screen's configured features. */
@Module
class InfoModule {
    @Provides
    @IntoSet
    @JvmName("provideLibrariesInfoFeature\$app_gebrauchtwagenRelease")
    internal fun provideLibrariesInfoFeature(librariesInfoFeature: LibrariesInfoFeature): ConfiguredFeature = librariesInfoFeature

    @Provides
    @IntoSet
    @JvmName("providePrivacyManagerDeeplinkToggle\$app_gebrauchtwagenRelease")
    internal fun providePrivacyManagerDeeplinkToggle(privacyManagerDeeplinkToggle: PrivacyManagerDeeplinkToggle): ConfiguredFeature =
        privacyManagerDeeplinkToggle
}
