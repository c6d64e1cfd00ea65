/*
 * Supplies the rating-dialog ConfiguredFeature by passing a FeatureStorage and a TogglePreferences
 * to AppRateHelperModule, which builds the feature. get() resolves both providers and hands them
 * to the static method. That method calls the module and rejects a null result. This class keeps
 * no instance, so every get() goes through the module again.
 */
package com.welnezo.core.apprate;

import com.welnezo.feature_toggle.api.TogglePreferences;
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature;
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppRateHelperModule_ProvideRatingDialogToggle$core_gebrauchtwagenReleaseFactory implements Factory<ConfiguredFeature> {
  /**
   * Module whose provider method builds the feature; the static method can also take a different
   * module instance.
   */
  private final AppRateHelperModule module;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<TogglePreferences> togglePreferencesProvider;

  public AppRateHelperModule_ProvideRatingDialogToggle$core_gebrauchtwagenReleaseFactory(
      AppRateHelperModule module, Provider<FeatureStorage> featureStorageProvider,
      Provider<TogglePreferences> togglePreferencesProvider) {
    this.module = module;
    this.featureStorageProvider = featureStorageProvider;
    this.togglePreferencesProvider = togglePreferencesProvider;
  }

  @Override
  public ConfiguredFeature get() {
    // The storage provider is resolved before the preferences provider, since Java evaluates
    // arguments left to right.
    return provideRatingDialogToggle$core_gebrauchtwagenRelease(module, featureStorageProvider.get(), togglePreferencesProvider.get());
  }

  public static AppRateHelperModule_ProvideRatingDialogToggle$core_gebrauchtwagenReleaseFactory create(
      AppRateHelperModule module, Provider<FeatureStorage> featureStorageProvider,
      Provider<TogglePreferences> togglePreferencesProvider) {
    return new AppRateHelperModule_ProvideRatingDialogToggle$core_gebrauchtwagenReleaseFactory(module, featureStorageProvider, togglePreferencesProvider);
  }

  public static ConfiguredFeature provideRatingDialogToggle$core_gebrauchtwagenRelease(
      AppRateHelperModule instance, FeatureStorage featureStorage,
      TogglePreferences togglePreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null ConfiguredFeature.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingDialogToggle$core_gebrauchtwagenRelease(featureStorage, togglePreferences));
  }
}
