/*
 * Builds the AdjustLinkToggle by passing TogglePreferences to ToggleModule. get() resolves the
 * preferences provider and delegates to the static method, which null-checks the result. The
 * Singleton scope metadata only records the binding's scope. This class holds no instance, so each
 * get() calls the module again, and a single shared toggle is not kept by this class.
 */
package com.welnezo.core.config.features;

import com.welnezo.core.config.features.newsharedlink.AdjustLinkToggle;
import com.welnezo.feature_toggle.api.TogglePreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ToggleModule_ProvideNewSharedLinkToGuruToggle$core_gebrauchtwagenReleaseFactory implements Factory<AdjustLinkToggle> {
  private final ToggleModule module;

  private final Provider<TogglePreferences> preferencesProvider;

  public ToggleModule_ProvideNewSharedLinkToGuruToggle$core_gebrauchtwagenReleaseFactory(
      ToggleModule module, Provider<TogglePreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AdjustLinkToggle get() {
    // The preferences provider is queried on every call, not once at construction.
    return provideNewSharedLinkToGuruToggle$core_gebrauchtwagenRelease(module, preferencesProvider.get());
  }

  public static ToggleModule_ProvideNewSharedLinkToGuruToggle$core_gebrauchtwagenReleaseFactory create(
      ToggleModule module, Provider<TogglePreferences> preferencesProvider) {
    return new ToggleModule_ProvideNewSharedLinkToGuruToggle$core_gebrauchtwagenReleaseFactory(module, preferencesProvider);
  }

  public static AdjustLinkToggle provideNewSharedLinkToGuruToggle$core_gebrauchtwagenRelease(
      ToggleModule instance, TogglePreferences preferences) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideNewSharedLinkToGuruToggle$core_gebrauchtwagenRelease(preferences));
  }
}
