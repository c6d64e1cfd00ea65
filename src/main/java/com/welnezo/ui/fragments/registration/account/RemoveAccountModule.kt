/*
 * Provides the Dagger bindings for account removal.
 */
package com.welnezo.ui.fragments.registration.account

import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class RemoveAccountModule {

    /**
     * Singleton scope gives the dialog and its listeners one shared channel instance, so
     * confirmations reach subscribers.
     */
    @Provides
    @Singleton
    internal fun providesRemoveActionFlow(): RemoveActionStateChannel =
        RemoveActionStateChannel()

    /**
     * Adds the removal toggle to the ConfiguredFeature set.
     */
    @Provides
    @IntoSet
    internal fun provideRemoveAccountFeature(
        toggle: RemoveAccountFeatureToggle
    ): ConfiguredFeature = toggle
}
