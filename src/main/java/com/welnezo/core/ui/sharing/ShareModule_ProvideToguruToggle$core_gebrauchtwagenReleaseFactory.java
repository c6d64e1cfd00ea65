/*
 * Supplies the NewShareDialogToguruToggle to Dagger by passing the TogglePreferences from its
 * provider to ShareModule.provideToguruToggle$core_gebrauchtwagenRelease and checking that the
 * result is not null. The module and provider are stored at construction and used only when get
 * runs.
 */
package com.welnezo.core.ui.sharing;

import com.welnezo.feature_toggle.api.TogglePreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded here as metadata only; get itself makes a fresh module call each
 * time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareModule_ProvideToguruToggle$core_gebrauchtwagenReleaseFactory implements Factory<NewShareDialogToguruToggle> {
  private final ShareModule module;

  private final Provider<TogglePreferences> preferencesProvider;

  public ShareModule_ProvideToguruToggle$core_gebrauchtwagenReleaseFactory(ShareModule module,
      Provider<TogglePreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NewShareDialogToguruToggle get() {
    // preferencesProvider is read at call time, not when the factory is built, so a change in what
    // it supplies is seen by the next call.
    return provideToguruToggle$core_gebrauchtwagenRelease(module, preferencesProvider.get());
  }

  public static ShareModule_ProvideToguruToggle$core_gebrauchtwagenReleaseFactory create(
      ShareModule module, Provider<TogglePreferences> preferencesProvider) {
    return new ShareModule_ProvideToguruToggle$core_gebrauchtwagenReleaseFactory(module, preferencesProvider);
  }

  public static NewShareDialogToguruToggle provideToguruToggle$core_gebrauchtwagenRelease(
      ShareModule instance, TogglePreferences preferences) {
    // A null toggle from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideToguruToggle$core_gebrauchtwagenRelease(preferences));
  }
}
