/*
 * Builds SummarizedFilterComponentsProviderImpl from three dependencies: a DispatcherProvider, a
 * SearchStateUseCase and an ActiveComponentsProvider. It stores one provider per dependency. get()
 * resolves all three and passes them to newInstance, which calls the constructor directly. Unlike
 * the module-backed factories, no module sits in between, and the empty scope metadata leaves the
 * type unscoped.
 */
package com.welnezo.new_search.ui.componentprovider;

import com.welnezo.core.coroutines.DispatcherProvider;
import com.welnezo.new_search.usecase.SearchStateUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SummarizedFilterComponentsProviderImpl_Factory implements Factory<SummarizedFilterComponentsProviderImpl> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SearchStateUseCase> searchStateUseCaseProvider;

  private final Provider<ActiveComponentsProvider> activeComponentsProvider;

  public SummarizedFilterComponentsProviderImpl_Factory(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SearchStateUseCase> searchStateUseCaseProvider,
      Provider<ActiveComponentsProvider> activeComponentsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.searchStateUseCaseProvider = searchStateUseCaseProvider;
    this.activeComponentsProvider = activeComponentsProvider;
  }

  @Override
  public SummarizedFilterComponentsProviderImpl get() {
    // The providers are resolved left to right on each get(), and each call builds a new instance.
    // The dependencies inside may still be shared if their own providers share them.
    return newInstance(dispatcherProvider.get(), searchStateUseCaseProvider.get(), activeComponentsProvider.get());
  }

  public static SummarizedFilterComponentsProviderImpl_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SearchStateUseCase> searchStateUseCaseProvider,
      Provider<ActiveComponentsProvider> activeComponentsProvider) {
    return new SummarizedFilterComponentsProviderImpl_Factory(dispatcherProvider, searchStateUseCaseProvider, activeComponentsProvider);
  }

  public static SummarizedFilterComponentsProviderImpl newInstance(DispatcherProvider dispatcherProvider,
      SearchStateUseCase searchStateUseCase, ActiveComponentsProvider activeComponentsProvider) {
    // No null check is needed because a constructor call cannot produce null. The argument order
    // must match the constructor's parameter order.
    return new SummarizedFilterComponentsProviderImpl(dispatcherProvider, searchStateUseCase, activeComponentsProvider);
  }
}
