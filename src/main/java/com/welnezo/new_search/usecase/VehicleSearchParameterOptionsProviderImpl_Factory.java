/*
 * Dagger Factory for VehicleSearchParameterOptionsProviderImpl, combining a
 * VehicleSearchParameterManager with a SearchStateUseCase. Providers are stored at construction
 * and resolved only inside get(), manager first and then use case, and the pair goes to
 * newInstance.
 */
package com.welnezo.new_search.usecase;

import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleSearchParameterOptionsProviderImpl_Factory implements Factory<VehicleSearchParameterOptionsProviderImpl> {
  /**
   * Typed as a Provider, so the manager is looked up only when get() runs, not when the factory is
   * built.
   */
  private final Provider<VehicleSearchParameterManager> vehicleSearchParameterManagerProvider;

  private final Provider<SearchStateUseCase> searchStateUseCaseProvider;

  public VehicleSearchParameterOptionsProviderImpl_Factory(
      Provider<VehicleSearchParameterManager> vehicleSearchParameterManagerProvider,
      Provider<SearchStateUseCase> searchStateUseCaseProvider) {
    this.vehicleSearchParameterManagerProvider = vehicleSearchParameterManagerProvider;
    this.searchStateUseCaseProvider = searchStateUseCaseProvider;
  }

  @Override
  public VehicleSearchParameterOptionsProviderImpl get() {
    // A fresh implementation is built on every call. This class caches nothing, so two get() calls
    // give two separate objects.
    return newInstance(vehicleSearchParameterManagerProvider.get(), searchStateUseCaseProvider.get());
  }

  public static VehicleSearchParameterOptionsProviderImpl_Factory create(
      Provider<VehicleSearchParameterManager> vehicleSearchParameterManagerProvider,
      Provider<SearchStateUseCase> searchStateUseCaseProvider) {
    return new VehicleSearchParameterOptionsProviderImpl_Factory(vehicleSearchParameterManagerProvider, searchStateUseCaseProvider);
  }

  /**
   * Usable without Providers when both dependencies are already at hand; it adds no null checks.
   */
  public static VehicleSearchParameterOptionsProviderImpl newInstance(
      VehicleSearchParameterManager vehicleSearchParameterManager,
      SearchStateUseCase searchStateUseCase) {
    return new VehicleSearchParameterOptionsProviderImpl(vehicleSearchParameterManager, searchStateUseCase);
  }
}
