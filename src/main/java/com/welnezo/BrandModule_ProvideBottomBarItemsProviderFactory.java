/*
 * Dagger factory for a BottomBarProvider. get() takes a BottomBarItems value from its provider and
 * passes it with the module to the static provideBottomBarItemsProvider, which calls BrandModule
 * and checks that the result is not null.
 */
package com.welnezo;

import com.welnezo.navigation.NavigationItemsModule;
import com.welnezo.navigation.bottombar.BottomBarProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BrandModule_ProvideBottomBarItemsProviderFactory implements Factory<BottomBarProvider> {
  public final BrandModule module;

  public final Provider<NavigationItemsModule.BottomBarItems> itemsProvider;

  public BrandModule_ProvideBottomBarItemsProviderFactory(BrandModule module,
      Provider<NavigationItemsModule.BottomBarItems> itemsProvider) {
    this.module = module;
    this.itemsProvider = itemsProvider;
  }

  @Override
  public BottomBarProvider get() {
    // The items provider is resolved on every call and nothing is cached here, so each call asks
    // the module again.
    return provideBottomBarItemsProvider(module, itemsProvider.get());
  }

  public static BrandModule_ProvideBottomBarItemsProviderFactory create(BrandModule module,
      Provider<NavigationItemsModule.BottomBarItems> itemsProvider) {
    return new BrandModule_ProvideBottomBarItemsProviderFactory(module, itemsProvider);
  }

  public static BottomBarProvider provideBottomBarItemsProvider(BrandModule instance,
      NavigationItemsModule.BottomBarItems itemsProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomBarItemsProvider(itemsProvider));
  }
}
