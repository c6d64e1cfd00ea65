/*
 * Fills the injectable fields of a SearchFilterComponentsFragment after the fragment exists. Six
 * providers are captured once at construction. injectMembers then takes a value from each and
 * stores it on the instance. The three base-fragment fields are set first through
 * AbstractAs24Fragment_MembersInjector, then this fragment's three fields through the static
 * inject methods. Those static methods assign the fields directly, so they also work one at a time
 * without an injector instance.
 */
package com.welnezo.new_search;

import com.welnezo.core.dagger.VmInjectionFactory;
import com.welnezo.core.fragment.AbstractAs24Fragment_MembersInjector;
import com.welnezo.core.utils.logging.ThrowableReporter;
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarViewModel;
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsViewModel;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SearchFilterComponentsFragment_MembersInjector implements MembersInjector<SearchFilterComponentsFragment> {
  /**
   * Provides the Android injector that the base-fragment injector stores on the instance.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<ThrowableReporter> throwableReporterProvider;

  /**
   * Each injectMembers call asks this provider for a value, so injecting the same fragment twice
   * can store a different bundle, depending on what the provider returns.
   */
  private final Provider<SearchFilterComponentsDependencies> dependenciesProvider;

  /**
   * Two separate view model factories are kept, one typed to SearchFilterComponentsViewModel and
   * one to SearchTopAppBarViewModel.
   */
  private final Provider<VmInjectionFactory<SearchFilterComponentsViewModel>> vmFactoryProvider;

  private final Provider<VmInjectionFactory<SearchTopAppBarViewModel>> topAppBarVMFactoryProvider;

  public SearchFilterComponentsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Bus> eventBusProvider,
      Provider<ThrowableReporter> throwableReporterProvider,
      Provider<SearchFilterComponentsDependencies> dependenciesProvider,
      Provider<VmInjectionFactory<SearchFilterComponentsViewModel>> vmFactoryProvider,
      Provider<VmInjectionFactory<SearchTopAppBarViewModel>> topAppBarVMFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.throwableReporterProvider = throwableReporterProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.topAppBarVMFactoryProvider = topAppBarVMFactoryProvider;
  }

  public static MembersInjector<SearchFilterComponentsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Bus> eventBusProvider, Provider<ThrowableReporter> throwableReporterProvider,
      Provider<SearchFilterComponentsDependencies> dependenciesProvider,
      Provider<VmInjectionFactory<SearchFilterComponentsViewModel>> vmFactoryProvider,
      Provider<VmInjectionFactory<SearchTopAppBarViewModel>> topAppBarVMFactoryProvider) {
    return new SearchFilterComponentsFragment_MembersInjector(androidInjectorProvider, eventBusProvider, throwableReporterProvider, dependenciesProvider, vmFactoryProvider, topAppBarVMFactoryProvider);
  }

  /**
   * Base-class fields are set before this fragment's own fields. Each step is an independent field
   * write, and no step reads a field that an earlier step set.
   */
  @Override
  public void injectMembers(SearchFilterComponentsFragment instance) {
    AbstractAs24Fragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    AbstractAs24Fragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    AbstractAs24Fragment_MembersInjector.injectThrowableReporter(instance, throwableReporterProvider.get());
    injectDependencies(instance, dependenciesProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectTopAppBarVMFactory(instance, topAppBarVMFactoryProvider.get());
  }

  /**
   * The annotation names the field this method writes. The method is a plain assignment with no
   * null check, so a null from the provider is stored as it is.
   */
  @InjectedFieldSignature("com.welnezo.new_search.SearchFilterComponentsFragment.dependencies")
  public static void injectDependencies(SearchFilterComponentsFragment instance,
      SearchFilterComponentsDependencies dependencies) {
    instance.dependencies = dependencies;
  }

  @InjectedFieldSignature("com.welnezo.new_search.SearchFilterComponentsFragment.vmFactory")
  public static void injectVmFactory(SearchFilterComponentsFragment instance,
      VmInjectionFactory<SearchFilterComponentsViewModel> vmFactory) {
    instance.vmFactory = vmFactory;
  }

  /**
   * Same pattern for the top app bar factory, kept apart from vmFactory so each view model type
   * gets its own factory.
   */
  @InjectedFieldSignature("com.welnezo.new_search.SearchFilterComponentsFragment.topAppBarVMFactory")
  public static void injectTopAppBarVMFactory(SearchFilterComponentsFragment instance,
      VmInjectionFactory<SearchTopAppBarViewModel> topAppBarVMFactory) {
    instance.topAppBarVMFactory = topAppBarVMFactory;
  }
}
