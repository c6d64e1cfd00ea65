/*
 * Supplies a DataLayerBuilder to Dagger by passing the GlobalComponents taken from its provider
 * into EventTrackerModule.provideDataLayerBuilder$core_gebrauchtwagenRelease. The constructor only
 * stores the module and the provider, and the GlobalComponents value is requested when get runs.
 * The static method is the one place where the module is invoked and its result checked.
 */
package com.welnezo.core.tracking.partners;

import com.welnezo.core.tracking.tagmanager.DataLayerBuilder;
import com.welnezo.core.tracking.tagmanager.GlobalComponents;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventTrackerModule_ProvideDataLayerBuilder$core_gebrauchtwagenReleaseFactory implements Factory<DataLayerBuilder> {
  private final EventTrackerModule module;

  private final Provider<GlobalComponents> componentsProvider;

  public EventTrackerModule_ProvideDataLayerBuilder$core_gebrauchtwagenReleaseFactory(
      EventTrackerModule module, Provider<GlobalComponents> componentsProvider) {
    this.module = module;
    this.componentsProvider = componentsProvider;
  }

  @Override
  public DataLayerBuilder get() {
    // componentsProvider is read on every call, so each get may hand a different GlobalComponents
    // to the module if that provider is unscoped.
    return provideDataLayerBuilder$core_gebrauchtwagenRelease(module, componentsProvider.get());
  }

  public static EventTrackerModule_ProvideDataLayerBuilder$core_gebrauchtwagenReleaseFactory create(
      EventTrackerModule module, Provider<GlobalComponents> componentsProvider) {
    return new EventTrackerModule_ProvideDataLayerBuilder$core_gebrauchtwagenReleaseFactory(module, componentsProvider);
  }

  public static DataLayerBuilder provideDataLayerBuilder$core_gebrauchtwagenRelease(
      EventTrackerModule instance, GlobalComponents components) {
    // A null return from the module is rejected here with a NullPointerException rather than being
    // handed to whoever asked for the DataLayerBuilder.
    return Preconditions.checkNotNullFromProvides(instance.provideDataLayerBuilder$core_gebrauchtwagenRelease(components));
  }
}
