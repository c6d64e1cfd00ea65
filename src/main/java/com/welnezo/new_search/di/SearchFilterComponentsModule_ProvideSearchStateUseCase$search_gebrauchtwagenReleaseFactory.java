/*
 * Binds SearchStateUseCase to whatever SearchFilterComponentsModule returns when given a
 * SearchStateUseCaseImpl. The factory holds the module and an impl provider. get() resolves the
 * impl first, then delegates to the static provide method, which forwards to the module and
 * rejects a null result.
 */
package com.welnezo.new_search.di;

import com.welnezo.new_search.usecase.SearchStateUseCase;
import com.welnezo.new_search.usecase.SearchStateUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.welnezo.core.dagger.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class SearchFilterComponentsModule_ProvideSearchStateUseCase$search_gebrauchtwagenReleaseFactory implements Factory<SearchStateUseCase> {
  private final SearchFilterComponentsModule module;

  private final Provider<SearchStateUseCaseImpl> implProvider;

  public SearchFilterComponentsModule_ProvideSearchStateUseCase$search_gebrauchtwagenReleaseFactory(
      SearchFilterComponentsModule module, Provider<SearchStateUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SearchStateUseCase get() {
    // The impl is fetched at call time, not at construction, so the provider passed in decides
    // whether repeated get() calls see one impl or several.
    return provideSearchStateUseCase$search_gebrauchtwagenRelease(module, implProvider.get());
  }

  public static SearchFilterComponentsModule_ProvideSearchStateUseCase$search_gebrauchtwagenReleaseFactory create(
      SearchFilterComponentsModule module, Provider<SearchStateUseCaseImpl> implProvider) {
    return new SearchFilterComponentsModule_ProvideSearchStateUseCase$search_gebrauchtwagenReleaseFactory(module, implProvider);
  }

  public static SearchStateUseCase provideSearchStateUseCase$search_gebrauchtwagenRelease(
      SearchFilterComponentsModule instance, SearchStateUseCaseImpl impl) {
    // The static form lets callers that already hold an impl skip the provider. The null check
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchStateUseCase$search_gebrauchtwagenRelease(impl));
  }
}
