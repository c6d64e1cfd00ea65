/*
 * Turns a PrivacyManagerDeeplinkToggle into a ConfiguredFeature through InfoModule. Each get()
 * asks the stored provider for a fresh lookup of the toggle, then routes it through the static
 * provide method. That method calls the module's provide method and fails fast on null. The static
 * method can also be called directly with a ready-made module and toggle, bypassing the provider.
 */
package com.welnezo.info;

import com.welnezo.deeplinking.consent.PrivacyManagerDeeplinkToggle;
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata
public final class InfoModule_ProvidePrivacyManagerDeeplinkToggle$app_gebrauchtwagenReleaseFactory implements Factory<ConfiguredFeature> {
  // Held for the factory's lifetime and passed as the receiver of every provide call.
  private final InfoModule module;

  // Queried once per get(); the factory keeps no copy of what it returns.
  private final javax.inject.Provider<PrivacyManagerDeeplinkToggle> privacyManagerDeeplinkToggleProvider;

  public InfoModule_ProvidePrivacyManagerDeeplinkToggle$app_gebrauchtwagenReleaseFactory(
      InfoModule module,
      javax.inject.Provider<PrivacyManagerDeeplinkToggle> privacyManagerDeeplinkToggleProvider) {
    this.module = module;
    this.privacyManagerDeeplinkToggleProvider = privacyManagerDeeplinkToggleProvider;
  }

  @Override
  public ConfiguredFeature get() {
    // The provider is consulted only here, so a failure inside it surfaces from get(), not from
    // the constructor or create().
    return providePrivacyManagerDeeplinkToggle$app_gebrauchtwagenRelease(module, privacyManagerDeeplinkToggleProvider.get());
  }

  public static InfoModule_ProvidePrivacyManagerDeeplinkToggle$app_gebrauchtwagenReleaseFactory create(
      InfoModule module,
      javax.inject.Provider<PrivacyManagerDeeplinkToggle> privacyManagerDeeplinkToggleProvider) {
    return new InfoModule_ProvidePrivacyManagerDeeplinkToggle$app_gebrauchtwagenReleaseFactory(module, privacyManagerDeeplinkToggleProvider);
  }

  public static ConfiguredFeature providePrivacyManagerDeeplinkToggle$app_gebrauchtwagenRelease(
      InfoModule instance, PrivacyManagerDeeplinkToggle privacyManagerDeeplinkToggle) {
    // A null ConfiguredFeature from the module becomes a NullPointerException here rather than
    // propagating to whoever injected the feature.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacyManagerDeeplinkToggle$app_gebrauchtwagenRelease(privacyManagerDeeplinkToggle));
  }
}
