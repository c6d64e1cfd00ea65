/*
 * Dagger factory that builds a DefaultSearchProvider from a SearchParameterSerializer, a
 * VehicleSearchParameterManager and a DamagedListingFilterToggle. get() resolves all three
 * providers and hands them with the module to the static provideDefaultSearchProvider, which calls
 * BrandModule and rejects a null result. create() only wraps the constructor.
 */
package com.welnezo;

import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager;
import com.welnezo.core.business.searchparameters.serialization.SearchParameterSerializer;
import com.welnezo.core.search.DamagedListingFilterToggle;
import com.welnezo.core.search.DefaultSearchProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BrandModule_ProvideDefaultSearchProviderFactory implements Factory<DefaultSearchProvider> {
  public final BrandModule module;

  public final Provider<SearchParameterSerializer> serializerProvider;

  public final Provider<VehicleSearchParameterManager> managerProvider;

  public final Provider<DamagedListingFilterToggle> toggleProvider;

  public BrandModule_ProvideDefaultSearchProviderFactory(BrandModule module,
      Provider<SearchParameterSerializer> serializerProvider,
      Provider<VehicleSearchParameterManager> managerProvider,
      Provider<DamagedListingFilterToggle> toggleProvider) {
    // The constructor stores the providers without resolving them, so no dependency is built until
    // get() runs.
    this.module = module;
    this.serializerProvider = serializerProvider;
    this.managerProvider = managerProvider;
    this.toggleProvider = toggleProvider;
  }

  @Override
  public DefaultSearchProvider get() {
    // Java evaluates the arguments left to right, so the serializer, then the manager, then the
    // toggle are resolved on each call. Their order must match the parameter order of
    // provideDefaultSearchProvider.
    return provideDefaultSearchProvider(module, serializerProvider.get(), managerProvider.get(), toggleProvider.get());
  }

  public static BrandModule_ProvideDefaultSearchProviderFactory create(BrandModule module,
      Provider<SearchParameterSerializer> serializerProvider,
      Provider<VehicleSearchParameterManager> managerProvider,
      Provider<DamagedListingFilterToggle> toggleProvider) {
    return new BrandModule_ProvideDefaultSearchProviderFactory(module, serializerProvider, managerProvider, toggleProvider);
  }

  public static DefaultSearchProvider provideDefaultSearchProvider(BrandModule instance,
      SearchParameterSerializer serializer, VehicleSearchParameterManager manager,
      DamagedListingFilterToggle toggle) {
    // A null return from the module method makes checkNotNullFromProvides throw
    // NullPointerException instead of passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultSearchProvider(serializer, manager, toggle));
  }
}
