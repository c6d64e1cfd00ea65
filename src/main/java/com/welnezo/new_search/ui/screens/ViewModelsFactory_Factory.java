/*
 * Builds a ViewModelsFactory for Dagger from one VmInjectionFactory for
 * SellerTypeFilterScreenViewModel. get() pulls that dependency from its Provider and hands it to
 * newInstance, so every call creates a new ViewModelsFactory.
 */
package com.welnezo.new_search.ui.screens;

import com.welnezo.core.dagger.VmInjectionFactory;
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelsFactory_Factory implements Factory<ViewModelsFactory> {
  /**
   * Held as a Provider rather than an instance, so the dependency is looked up only when get()
   * runs, once per call.
   */
  private final Provider<VmInjectionFactory<SellerTypeFilterScreenViewModel>> sellerTypeFilterVmInjectionFactoryProvider;

  public ViewModelsFactory_Factory(
      Provider<VmInjectionFactory<SellerTypeFilterScreenViewModel>> sellerTypeFilterVmInjectionFactoryProvider) {
    this.sellerTypeFilterVmInjectionFactoryProvider = sellerTypeFilterVmInjectionFactoryProvider;
  }

  @Override
  public ViewModelsFactory get() {
    return newInstance(sellerTypeFilterVmInjectionFactoryProvider.get());
  }

  public static ViewModelsFactory_Factory create(
      Provider<VmInjectionFactory<SellerTypeFilterScreenViewModel>> sellerTypeFilterVmInjectionFactoryProvider) {
    return new ViewModelsFactory_Factory(sellerTypeFilterVmInjectionFactoryProvider);
  }

  /**
   * Static path that skips Providers, for callers that already hold the dependency.
   */
  public static ViewModelsFactory newInstance(
      VmInjectionFactory<SellerTypeFilterScreenViewModel> sellerTypeFilterVmInjectionFactory) {
    return new ViewModelsFactory(sellerTypeFilterVmInjectionFactory);
  }
}
