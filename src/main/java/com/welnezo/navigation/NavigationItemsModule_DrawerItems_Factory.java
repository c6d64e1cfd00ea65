/*
 * Builds a NavigationItemsModule.DrawerItems holder around a Set of DrawerItem values taken from a
 * provider on each get call.
 */
package com.welnezo.navigation;

import com.welnezo.navigation.draweritems.DrawerItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NavigationItemsModule_DrawerItems_Factory implements Factory<NavigationItemsModule.DrawerItems> {
  /**
   * Provides the whole set. Its contents, and whether it may be empty, are set by whatever feeds
   * this provider. This factory hands the set to the constructor as it receives it.
   */
  private final Provider<Set<DrawerItem>> itemsProvider;

  public NavigationItemsModule_DrawerItems_Factory(Provider<Set<DrawerItem>> itemsProvider) {
    this.itemsProvider = itemsProvider;
  }

  @Override
  public NavigationItemsModule.DrawerItems get() {
    return newInstance(itemsProvider.get());
  }

  public static NavigationItemsModule_DrawerItems_Factory create(
      Provider<Set<DrawerItem>> itemsProvider) {
    return new NavigationItemsModule_DrawerItems_Factory(itemsProvider);
  }

  public static NavigationItemsModule.DrawerItems newInstance(Set<DrawerItem> items) {
    return new NavigationItemsModule.DrawerItems(items);
  }
}
