/*
 * Binds the app's GuidanceNavigator to the ToGuidanceNavigator interface used across modules.
 */
package com.welnezo.navigation

import com.welnezo.crossmodule.ToGuidanceNavigator
import dagger.Module
import dagger.Provides

/** Binds the app's cross-module navigators. */
@Module
class AppNavigationModule {
    /**
     * JvmName fixes the JVM name of this internal method, which Kotlin would otherwise derive from
     * the module name.
     */
    @Provides
    @JvmName("providesToSavedSearchNavigator\$app_gebrauchtwagenRelease")
    internal fun providesToSavedSearchNavigator(navigator: GuidanceNavigator): ToGuidanceNavigator = navigator
}
