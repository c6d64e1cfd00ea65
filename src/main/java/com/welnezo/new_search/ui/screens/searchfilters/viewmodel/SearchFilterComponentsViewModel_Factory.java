/*
 * Dagger Factory that builds SearchFilterComponentsViewModel from four dependencies: a
 * DispatcherProvider, a SearchFilterDestinationManager, a SummarizedFilterComponentsProvider and
 * an ExpandedCollapsedStateUseCase. The constructor and create only store the four Providers.
 * Nothing is resolved until get(), which asks each Provider once, in the order the view model's
 * constructor takes them, and passes the results to newInstance. The class keeps no instance of
 * its own, so each get() yields a fresh view model.
 */
package com.welnezo.new_search.ui.screens.searchfilters.viewmodel;

import com.welnezo.core.coroutines.DispatcherProvider;
import com.welnezo.new_search.navigation.SearchFilterDestinationManager;
import com.welnezo.new_search.ui.componentprovider.SummarizedFilterComponentsProvider;
import com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchFilterComponentsViewModel_Factory implements Factory<SearchFilterComponentsViewModel> {
  /**
   * All four Provider fields are final and set once. A null Provider is not checked here and would
   * surface as a NullPointerException on the first get().
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SearchFilterDestinationManager> searchFilterDestinationManagerProvider;

  private final Provider<SummarizedFilterComponentsProvider> summarizedFilterComponentsProvider;

  private final Provider<ExpandedCollapsedStateUseCase> expandedCollapsedStateUseCaseProvider;

  public SearchFilterComponentsViewModel_Factory(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SearchFilterDestinationManager> searchFilterDestinationManagerProvider,
      Provider<SummarizedFilterComponentsProvider> summarizedFilterComponentsProvider,
      Provider<ExpandedCollapsedStateUseCase> expandedCollapsedStateUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.searchFilterDestinationManagerProvider = searchFilterDestinationManagerProvider;
    this.summarizedFilterComponentsProvider = summarizedFilterComponentsProvider;
    this.expandedCollapsedStateUseCaseProvider = expandedCollapsedStateUseCaseProvider;
  }

  @Override
  public SearchFilterComponentsViewModel get() {
    // Arguments are evaluated left to right, so dispatcherProvider is resolved first. If any
    // Provider throws, the later ones are never asked and no view model is built.
    return newInstance(dispatcherProvider.get(), searchFilterDestinationManagerProvider.get(), summarizedFilterComponentsProvider.get(), expandedCollapsedStateUseCaseProvider.get());
  }

  public static SearchFilterComponentsViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SearchFilterDestinationManager> searchFilterDestinationManagerProvider,
      Provider<SummarizedFilterComponentsProvider> summarizedFilterComponentsProvider,
      Provider<ExpandedCollapsedStateUseCase> expandedCollapsedStateUseCaseProvider) {
    return new SearchFilterComponentsViewModel_Factory(dispatcherProvider, searchFilterDestinationManagerProvider, summarizedFilterComponentsProvider, expandedCollapsedStateUseCaseProvider);
  }

  /**
   * Direct constructor call with no null checks.
   */
  public static SearchFilterComponentsViewModel newInstance(DispatcherProvider dispatcherProvider,
      SearchFilterDestinationManager searchFilterDestinationManager,
      SummarizedFilterComponentsProvider summarizedFilterComponentsProvider,
      ExpandedCollapsedStateUseCase expandedCollapsedStateUseCase) {
    return new SearchFilterComponentsViewModel(dispatcherProvider, searchFilterDestinationManager, summarizedFilterComponentsProvider, expandedCollapsedStateUseCase);
  }
}
