/*
 * Supplies the SearchFilterDestinationManager that SearchFilterComponentsModule builds with no
 * inputs of its own. Its only state is the module instance, and get() and the static helper both
 * end in one call to the module method, whose result must not be null.
 */
package com.welnezo.new_search.di;

import com.welnezo.new_search.navigation.SearchFilterDestinationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.welnezo.core.dagger.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class SearchFilterComponentsModule_ProvideSearchFilterDestinationManager$search_gebrauchtwagenReleaseFactory implements Factory<SearchFilterDestinationManager> {
  private final SearchFilterComponentsModule module;

  public SearchFilterComponentsModule_ProvideSearchFilterDestinationManager$search_gebrauchtwagenReleaseFactory(
      SearchFilterComponentsModule module) {
    this.module = module;
  }

  @Override
  public SearchFilterDestinationManager get() {
    // Calls the module afresh on every get(). Caching under the FragmentScope named in the
    // metadata is not done by this class.
    return provideSearchFilterDestinationManager$search_gebrauchtwagenRelease(module);
  }

  public static SearchFilterComponentsModule_ProvideSearchFilterDestinationManager$search_gebrauchtwagenReleaseFactory create(
      SearchFilterComponentsModule module) {
    return new SearchFilterComponentsModule_ProvideSearchFilterDestinationManager$search_gebrauchtwagenReleaseFactory(module);
  }

  public static SearchFilterDestinationManager provideSearchFilterDestinationManager$search_gebrauchtwagenRelease(
      SearchFilterComponentsModule instance) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchFilterDestinationManager$search_gebrauchtwagenRelease());
  }
}
