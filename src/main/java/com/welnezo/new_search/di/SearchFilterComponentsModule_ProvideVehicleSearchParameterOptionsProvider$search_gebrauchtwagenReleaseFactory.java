/*
 * Provides VehicleSearchParameterOptionsProvider by feeding a
 * VehicleSearchParameterOptionsProviderImpl into SearchFilterComponentsModule. The module and impl
 * provider are fixed at construction. Each get() pulls an impl, passes it through the static
 * provide method to the module, and returns the non-null result.
 */
package com.welnezo.new_search.di;

import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProvider;
import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProviderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the other module factories shown in this package, the scope metadata is empty, so this
 * binding is declared unscoped, and nothing in this class caches either.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchFilterComponentsModule_ProvideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenReleaseFactory implements Factory<VehicleSearchParameterOptionsProvider> {
  private final SearchFilterComponentsModule module;

  private final Provider<VehicleSearchParameterOptionsProviderImpl> implProvider;

  public SearchFilterComponentsModule_ProvideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenReleaseFactory(
      SearchFilterComponentsModule module,
      Provider<VehicleSearchParameterOptionsProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public VehicleSearchParameterOptionsProvider get() {
    // Whether two get() calls return the same object therefore rests on the impl provider and on
    // what the module method returns.
    return provideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenRelease(module, implProvider.get());
  }

  public static SearchFilterComponentsModule_ProvideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenReleaseFactory create(
      SearchFilterComponentsModule module,
      Provider<VehicleSearchParameterOptionsProviderImpl> implProvider) {
    return new SearchFilterComponentsModule_ProvideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenReleaseFactory(module, implProvider);
  }

  public static VehicleSearchParameterOptionsProvider provideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenRelease(
      SearchFilterComponentsModule instance, VehicleSearchParameterOptionsProviderImpl impl) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenRelease(impl));
  }
}
