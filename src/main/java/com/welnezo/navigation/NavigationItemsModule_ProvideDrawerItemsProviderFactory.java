/*
 * Turns a NavigationItemsModule.DrawerItems holder into a DrawerItemsProvider by calling the
 * module's provideDrawerItemsProvider method. The holder is taken from its provider on each get
 * call, and the module's result is checked for null before it is returned. The DrawerItems type
 * here is the one NavigationItemsModule_DrawerItems_Factory builds from a set of drawer items.
 */
package com.welnezo.navigation;

import com.welnezo.navigation.draweritems.DrawerItemsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NavigationItemsModule_ProvideDrawerItemsProviderFactory implements Factory<DrawerItemsProvider> {
  private final NavigationItemsModule module;

  private final Provider<NavigationItemsModule.DrawerItems> itemsProvider;

  public NavigationItemsModule_ProvideDrawerItemsProviderFactory(NavigationItemsModule module,
      Provider<NavigationItemsModule.DrawerItems> itemsProvider) {
    this.module = module;
    this.itemsProvider = itemsProvider;
  }

  @Override
  public DrawerItemsProvider get() {
    return provideDrawerItemsProvider(module, itemsProvider.get());
  }

  public static NavigationItemsModule_ProvideDrawerItemsProviderFactory create(
      NavigationItemsModule module, Provider<NavigationItemsModule.DrawerItems> itemsProvider) {
    return new NavigationItemsModule_ProvideDrawerItemsProviderFactory(module, itemsProvider);
  }

  public static DrawerItemsProvider provideDrawerItemsProvider(NavigationItemsModule instance,
      NavigationItemsModule.DrawerItems items) {
    // Throws a NullPointerException if the module method returns null, so callers of get always
    // receive a non-null provider.
    return Preconditions.checkNotNullFromProvides(instance.provideDrawerItemsProvider(items));
  }
}
