/*
 * Turns the dynamic-link toggle into a ConfiguredFeature. get() pulls the toggle from its provider
 * and passes it, together with ToggleModule, to the static method. That method calls the module
 * and fails on a null result. No instance is cached here, so each get() reaches the module again.
 */
package com.welnezo.core.config.features;

import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToggleModule_ProvideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenReleaseFactory implements Factory<ConfiguredFeature> {
  private final ToggleModule module;

  private final Provider<FirebaseDynamicLinkToggle> toggleProvider;

  public ToggleModule_ProvideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenReleaseFactory(
      ToggleModule module, Provider<FirebaseDynamicLinkToggle> toggleProvider) {
    this.module = module;
    this.toggleProvider = toggleProvider;
  }

  @Override
  public ConfiguredFeature get() {
    return provideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenRelease(module, toggleProvider.get());
  }

  public static ToggleModule_ProvideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenReleaseFactory create(
      ToggleModule module, Provider<FirebaseDynamicLinkToggle> toggleProvider) {
    return new ToggleModule_ProvideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenReleaseFactory(module, toggleProvider);
  }

  /**
   * The parameter named toggleProvider holds a toggle that has already been resolved, not a
   * Provider.
   */
  public static ConfiguredFeature provideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenRelease(
      ToggleModule instance, FirebaseDynamicLinkToggle toggleProvider) {
    // A null from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenRelease(toggleProvider));
  }
}
