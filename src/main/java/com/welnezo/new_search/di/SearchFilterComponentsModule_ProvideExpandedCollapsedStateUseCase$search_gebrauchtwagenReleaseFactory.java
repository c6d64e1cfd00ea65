/*
 * Hands out an ExpandedCollapsedStateUseCase by passing an ExpandedCollapsedStateUseCaseImpl
 * through SearchFilterComponentsModule, which returns it as the interface type. The module and an
 * impl provider are stored at construction. Every get() asks that provider for an impl, routes it
 * through the static provide method and returns the module's answer. Nothing is cached here, so
 * any sharing under the FragmentScope named in the metadata has to come from whatever wraps this
 * factory.
 */
package com.welnezo.new_search.di;

import com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCase;
import com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.welnezo.core.dagger.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class SearchFilterComponentsModule_ProvideExpandedCollapsedStateUseCase$search_gebrauchtwagenReleaseFactory implements Factory<ExpandedCollapsedStateUseCase> {
  private final SearchFilterComponentsModule module;

  private final Provider<ExpandedCollapsedStateUseCaseImpl> implProvider;

  public SearchFilterComponentsModule_ProvideExpandedCollapsedStateUseCase$search_gebrauchtwagenReleaseFactory(
      SearchFilterComponentsModule module,
      Provider<ExpandedCollapsedStateUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ExpandedCollapsedStateUseCase get() {
    return provideExpandedCollapsedStateUseCase$search_gebrauchtwagenRelease(module, implProvider.get());
  }

  public static SearchFilterComponentsModule_ProvideExpandedCollapsedStateUseCase$search_gebrauchtwagenReleaseFactory create(
      SearchFilterComponentsModule module,
      Provider<ExpandedCollapsedStateUseCaseImpl> implProvider) {
    return new SearchFilterComponentsModule_ProvideExpandedCollapsedStateUseCase$search_gebrauchtwagenReleaseFactory(module, implProvider);
  }

  public static ExpandedCollapsedStateUseCase provideExpandedCollapsedStateUseCase$search_gebrauchtwagenRelease(
      SearchFilterComponentsModule instance, ExpandedCollapsedStateUseCaseImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideExpandedCollapsedStateUseCase$search_gebrauchtwagenRelease(impl));
  }
}
