/*
 * Wires the A/B testing layer into Dagger: a single Optimizely client, built from the bundled
 * datafile, feeds two experiment client singletons, and the migration toggle picks which of them
 * callers receive as ExperimentClient. The module also adds the toggle, an event tracker, a data
 * layer decorator fed by ExperimentManager's variation changes and a developer settings screen to
 * multibound sets. The preference providers are unscoped, so each injection gets a fresh instance.
 */
package com.welnezo.core.experiment

import android.content.Context
import com.welnezo.core.R
import com.welnezo.core.experiment.managers.ExperimentManager
import com.welnezo.core.experiment.tracker.OptimizelyTracker
import com.welnezo.core.persistency.preferences.AppInfoRepository
import com.welnezo.core.tracking.EventTracker
import com.welnezo.core.tracking.tagmanager.DataLayerComponent
import com.welnezo.development.SettingsScreen
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * Provides the [ExperimentClient] chosen by [OptimizelyMigrationToggle], the Optimizely client,
 * the experiment preferences and the dev settings screen for A/B testing.
 */
@Module
class ExperimentModule {

    /**
     * Unscoped, so every injection point receives its own ExperimentSharedPreferences built on the
     * same context and app info repository.
     */
    @Provides
    fun provideExperimentPrefs(
        context: Context,
        appInfoRepository: AppInfoRepository
    ): ExperimentPreferences {
        return ExperimentSharedPreferences(
            context,
            appInfoRepository
        )
    }

    @Provides
    @Singleton
    fun provideNewExperimentClient(
        optimizelyClient: OptimizelyClient,
        experimentPreferences: ExperimentPreferences,
        optimizelyAttributesProvider: OptimizelyAttributesProvider
    ): OptimizelyFeatureDecisionClient = OptimizelyFeatureDecisionClient(
        optimizelyClient,
        experimentPreferences,
        optimizelyAttributesProvider
    )

    @Provides
    @Singleton
    fun provideOldExperimentClient(
        optimizelyClient: OptimizelyClient,
        experimentPreferences: ExperimentPreferences,
        optimizelyAttributesProvider: OptimizelyAttributesProvider
    ): OptimizelyExperimentClient = OptimizelyExperimentClient(
        optimizelyClient,
        experimentPreferences,
        optimizelyAttributesProvider
    )

    /**
     * Dagger resolves every parameter first, so both clients are constructed whenever this runs.
     * Because the result is a singleton, the toggle is read only once, and flipping it later does
     * not swap the client until the component is rebuilt.
     */
    @Provides
    @Singleton
    fun provideExperimentClient(
        oldClient: OptimizelyExperimentClient,
        newClient: OptimizelyFeatureDecisionClient,
        toggle: OptimizelyMigrationToggle
    ): ExperimentClient = if (toggle.isActive) newClient else oldClient

    /**
     * Event dispatch and datafile download both run at a one-day interval. initialize is given the
     * raw datafile, so the returned client can decide variations from the bundled configuration
     * right away.
     */
    @Provides
    @Singleton
    fun provideOptimizelyClientInstance(context: Context): OptimizelyClient {
        val optimizelyManager = OptimizelyManager.builder()
            .withSDKKey(context.getString(R.string.optimizely_fullstack_sdk_key))
            .withEventDispatchInterval(1, TimeUnit.DAYS)
            .withDatafileDownloadInterval(1, TimeUnit.DAYS)
            .build(context)

        return optimizelyManager.initialize(context, R.raw.optimizely_data_file)
    }

    /**
     * Contributes the toggle to the multibound ConfiguredFeature set, so it sits alongside the
     * other configured features.
     */
    @Provides
    @IntoSet
    fun provideOptimizelyMigrationToggle(
        featureStorage: FeatureStorage,
        togglePreferences: TogglePreferences
    ): ConfiguredFeature = OptimizelyMigrationToggle(featureStorage, togglePreferences)

    @Provides
    @IntoSet
    fun contributeTracker(tracker: OptimizelyTracker): EventTracker<*> = tracker

    @Provides
    @IntoSet
    fun contributeDataLayerComponent(experimentManager: ExperimentManager): DataLayerComponent =
        OptimizelyDataLayerDecorator(experimentManager)

    @Provides
    fun provideDevPreferences(): ExperimentDevPreferences = ExperimentDevSharedPreferences()

    /**
     * Adds an "A/B Testing" entry to the developer settings, and each create call returns a new
     * ExperimentDevelopmentFragment.
     */
    @Provides
    @IntoSet
    fun provideDevSettingsScreen(): SettingsScreen =
        object : SettingsScreen("A/B Testing") {
            override fun create() = ExperimentDevelopmentFragment.newInstance()
        }
}
