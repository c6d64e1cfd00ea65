/*
 * Supplies a ToguruToggle to Dagger by taking a NewShareDialogToguruToggle from its provider and
 * passing it to ShareModule.provideToguruToggleIntoSet$core_gebrauchtwagenRelease, which yields
 * the more general ToguruToggle type. The module and provider are stored at construction and used
 * only when get runs.
 */
package com.welnezo.core.ui.sharing;

import com.welnezo.feature_toggle.api.toguru.ToguruToggle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareModule_ProvideToguruToggleIntoSet$core_gebrauchtwagenReleaseFactory implements Factory<ToguruToggle> {
  private final ShareModule module;

  // Holds the source of the concrete toggle; its scope decides whether repeated get calls see the
  // same toggle object.
  private final Provider<NewShareDialogToguruToggle> toggleProvider;

  public ShareModule_ProvideToguruToggleIntoSet$core_gebrauchtwagenReleaseFactory(
      ShareModule module, Provider<NewShareDialogToguruToggle> toggleProvider) {
    this.module = module;
    this.toggleProvider = toggleProvider;
  }

  @Override
  public ToguruToggle get() {
    // No caching happens here; each call runs the module method again.
    return provideToguruToggleIntoSet$core_gebrauchtwagenRelease(module, toggleProvider.get());
  }

  public static ShareModule_ProvideToguruToggleIntoSet$core_gebrauchtwagenReleaseFactory create(
      ShareModule module, Provider<NewShareDialogToguruToggle> toggleProvider) {
    return new ShareModule_ProvideToguruToggleIntoSet$core_gebrauchtwagenReleaseFactory(module, toggleProvider);
  }

  public static ToguruToggle provideToguruToggleIntoSet$core_gebrauchtwagenRelease(
      ShareModule instance, NewShareDialogToguruToggle toggle) {
    // Rejects a null ToguruToggle with a NullPointerException before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideToguruToggleIntoSet$core_gebrauchtwagenRelease(toggle));
  }
}
