/*
 * Assembles SearchFilterComponentsDependencies from a SearchFilterDestinationManager and a
 * ViewModelsFactory, each taken from its own provider when get is called. The result has the same
 * type that SearchFilterComponentsFragment_MembersInjector writes into the fragment's dependencies
 * field.
 */
package com.welnezo.new_search;

import com.welnezo.new_search.navigation.SearchFilterDestinationManager;
import com.welnezo.new_search.ui.screens.ViewModelsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchFilterComponentsDependencies_Factory implements Factory<SearchFilterComponentsDependencies> {
  private final Provider<SearchFilterDestinationManager> managerProvider;

  private final Provider<ViewModelsFactory> factoryProvider;

  public SearchFilterComponentsDependencies_Factory(
      Provider<SearchFilterDestinationManager> managerProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    this.managerProvider = managerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SearchFilterComponentsDependencies get() {
    // The manager comes first and the factory second, in the order the constructor takes them.
    // Both lookups run again on every call, so two results share a value only if the providers
    // themselves return the same one.
    return newInstance(managerProvider.get(), factoryProvider.get());
  }

  public static SearchFilterComponentsDependencies_Factory create(
      Provider<SearchFilterDestinationManager> managerProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    return new SearchFilterComponentsDependencies_Factory(managerProvider, factoryProvider);
  }

  public static SearchFilterComponentsDependencies newInstance(
      SearchFilterDestinationManager manager, ViewModelsFactory factory) {
    return new SearchFilterComponentsDependencies(manager, factory);
  }
}
