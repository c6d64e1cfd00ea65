/*
 * Supplies a ToGuidanceNavigator by taking a GuidanceNavigator from its provider and passing it
 * through the module method providesToSavedSearchNavigator$app_gebrauchtwagenRelease. The module
 * decides which object is returned. This class only orders three steps: the provider lookup, the
 * module call and a non-null check.
 */
package com.welnezo.navigation;

import com.welnezo.crossmodule.ToGuidanceNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppNavigationModule_ProvidesToSavedSearchNavigator$app_gebrauchtwagenReleaseFactory implements Factory<ToGuidanceNavigator> {
  /**
   * The module's method turns the GuidanceNavigator into the ToGuidanceNavigator result, and the
   * module is held for the factory's lifetime.
   */
  private final AppNavigationModule module;

  private final Provider<GuidanceNavigator> navigatorProvider;

  public AppNavigationModule_ProvidesToSavedSearchNavigator$app_gebrauchtwagenReleaseFactory(
      AppNavigationModule module, Provider<GuidanceNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ToGuidanceNavigator get() {
    return providesToSavedSearchNavigator$app_gebrauchtwagenRelease(module, navigatorProvider.get());
  }

  public static AppNavigationModule_ProvidesToSavedSearchNavigator$app_gebrauchtwagenReleaseFactory create(
      AppNavigationModule module, Provider<GuidanceNavigator> navigatorProvider) {
    return new AppNavigationModule_ProvidesToSavedSearchNavigator$app_gebrauchtwagenReleaseFactory(module, navigatorProvider);
  }

  public static ToGuidanceNavigator providesToSavedSearchNavigator$app_gebrauchtwagenRelease(
      AppNavigationModule instance, GuidanceNavigator navigator) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException,
    // so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesToSavedSearchNavigator$app_gebrauchtwagenRelease(navigator));
  }
}
