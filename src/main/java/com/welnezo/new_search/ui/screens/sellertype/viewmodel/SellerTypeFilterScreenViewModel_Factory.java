/*
 * Dagger Factory for SellerTypeFilterScreenViewModel, which needs a
 * VehicleSearchParameterOptionsProvider, a ServiceTypeStateUseCase and a SearchStateUseCase. get()
 * resolves the three Providers in that order and passes them to newInstance, which calls the view
 * model's constructor directly. Each get() produces a new view model. If the
 * VehicleSearchParameterOptionsProvider comes from
 * VehicleSearchParameterOptionsProviderImpl_Factory, it is itself built from a SearchStateUseCase.
 * Whether the two share one state object then depends on how that binding is scoped.
 */
package com.welnezo.new_search.ui.screens.sellertype.viewmodel;

import com.welnezo.new_search.usecase.SearchStateUseCase;
import com.welnezo.new_search.usecase.ServiceTypeStateUseCase;
import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SellerTypeFilterScreenViewModel_Factory implements Factory<SellerTypeFilterScreenViewModel> {
  private final Provider<VehicleSearchParameterOptionsProvider> vehicleSearchParameterOptionsProvider;

  private final Provider<ServiceTypeStateUseCase> serviceTypeStateUseCaseProvider;

  private final Provider<SearchStateUseCase> searchStateUseCaseProvider;

  public SellerTypeFilterScreenViewModel_Factory(
      Provider<VehicleSearchParameterOptionsProvider> vehicleSearchParameterOptionsProvider,
      Provider<ServiceTypeStateUseCase> serviceTypeStateUseCaseProvider,
      Provider<SearchStateUseCase> searchStateUseCaseProvider) {
    this.vehicleSearchParameterOptionsProvider = vehicleSearchParameterOptionsProvider;
    this.serviceTypeStateUseCaseProvider = serviceTypeStateUseCaseProvider;
    this.searchStateUseCaseProvider = searchStateUseCaseProvider;
  }

  @Override
  public SellerTypeFilterScreenViewModel get() {
    // Each call resolves all three Providers again; nothing from an earlier call is reused here.
    return newInstance(vehicleSearchParameterOptionsProvider.get(), serviceTypeStateUseCaseProvider.get(), searchStateUseCaseProvider.get());
  }

  public static SellerTypeFilterScreenViewModel_Factory create(
      Provider<VehicleSearchParameterOptionsProvider> vehicleSearchParameterOptionsProvider,
      Provider<ServiceTypeStateUseCase> serviceTypeStateUseCaseProvider,
      Provider<SearchStateUseCase> searchStateUseCaseProvider) {
    return new SellerTypeFilterScreenViewModel_Factory(vehicleSearchParameterOptionsProvider, serviceTypeStateUseCaseProvider, searchStateUseCaseProvider);
  }

  public static SellerTypeFilterScreenViewModel newInstance(
      VehicleSearchParameterOptionsProvider vehicleSearchParameterOptionsProvider,
      ServiceTypeStateUseCase serviceTypeStateUseCase, SearchStateUseCase searchStateUseCase) {
    return new SellerTypeFilterScreenViewModel(vehicleSearchParameterOptionsProvider, serviceTypeStateUseCase, searchStateUseCase);
  }
}
