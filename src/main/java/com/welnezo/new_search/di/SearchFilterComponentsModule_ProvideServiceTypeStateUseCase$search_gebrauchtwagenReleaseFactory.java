/*
 * Produces ServiceTypeStateUseCase values from a ServiceTypeStateUseCaseImpl via
 * SearchFilterComponentsModule. create() and the constructor only record the module and the impl
 * provider. get() chains the provider, the static provide method and the module method in that
 * order, and no step keeps the result.
 */
package com.welnezo.new_search.di;

import com.welnezo.new_search.usecase.ServiceTypeStateUseCase;
import com.welnezo.new_search.usecase.ServiceTypeStateUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The FragmentScope here is metadata for the injection framework. This class does not enforce it
 * and calls the module on each get().
 */
@ScopeMetadata("com.welnezo.core.dagger.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class SearchFilterComponentsModule_ProvideServiceTypeStateUseCase$search_gebrauchtwagenReleaseFactory implements Factory<ServiceTypeStateUseCase> {
  private final SearchFilterComponentsModule module;

  private final Provider<ServiceTypeStateUseCaseImpl> implProvider;

  public SearchFilterComponentsModule_ProvideServiceTypeStateUseCase$search_gebrauchtwagenReleaseFactory(
      SearchFilterComponentsModule module, Provider<ServiceTypeStateUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ServiceTypeStateUseCase get() {
    return provideServiceTypeStateUseCase$search_gebrauchtwagenRelease(module, implProvider.get());
  }

  public static SearchFilterComponentsModule_ProvideServiceTypeStateUseCase$search_gebrauchtwagenReleaseFactory create(
      SearchFilterComponentsModule module, Provider<ServiceTypeStateUseCaseImpl> implProvider) {
    return new SearchFilterComponentsModule_ProvideServiceTypeStateUseCase$search_gebrauchtwagenReleaseFactory(module, implProvider);
  }

  public static ServiceTypeStateUseCase provideServiceTypeStateUseCase$search_gebrauchtwagenRelease(
      SearchFilterComponentsModule instance, ServiceTypeStateUseCaseImpl impl) {
    // Throws NullPointerException if the module's method returns null, so the interface binding is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceTypeStateUseCase$search_gebrauchtwagenRelease(impl));
  }
}
