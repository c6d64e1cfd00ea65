/*
 * Supplies a ConfiguredFeature built from a LibrariesInfoFeature. get() takes a
 * LibrariesInfoFeature from the held provider and passes it, with the held InfoModule, to the
 * static provide method. That method delegates to the module and rejects a null result. The
 * factory caches nothing, so every get() queries the provider again and calls the module again.
 */
package com.welnezo.info;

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
public final class InfoModule_ProvideLibrariesInfoFeature$app_gebrauchtwagenReleaseFactory implements Factory<ConfiguredFeature> {
  // The module whose provide method turns the feature into a ConfiguredFeature; one instance is
  // reused across all get() calls.
  private final InfoModule module;

  private final javax.inject.Provider<LibrariesInfoFeature> librariesInfoFeatureProvider;

  public InfoModule_ProvideLibrariesInfoFeature$app_gebrauchtwagenReleaseFactory(
      InfoModule module,
      javax.inject.Provider<LibrariesInfoFeature> librariesInfoFeatureProvider) {
    this.module = module;
    this.librariesInfoFeatureProvider = librariesInfoFeatureProvider;
  }

  @Override
  public ConfiguredFeature get() {
    // The dependency is resolved here, at each get(), not when the factory is built, so
    // constructing the factory never touches the provider.
    return provideLibrariesInfoFeature$app_gebrauchtwagenRelease(module, librariesInfoFeatureProvider.get());
  }

  // Static entry point equivalent to the constructor; it only stores the two references and
  // performs no lookup.
  public static InfoModule_ProvideLibrariesInfoFeature$app_gebrauchtwagenReleaseFactory create(
      InfoModule module,
      javax.inject.Provider<LibrariesInfoFeature> librariesInfoFeatureProvider) {
    return new InfoModule_ProvideLibrariesInfoFeature$app_gebrauchtwagenReleaseFactory(module, librariesInfoFeatureProvider);
  }

  public static ConfiguredFeature provideLibrariesInfoFeature$app_gebrauchtwagenRelease(
      InfoModule instance, LibrariesInfoFeature librariesInfoFeature) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller of get() never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideLibrariesInfoFeature$app_gebrauchtwagenRelease(librariesInfoFeature));
  }
}
