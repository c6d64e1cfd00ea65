/*
 * Gathers the bottom bar and drawer entries that feature modules contribute into multibound sets,
 * and builds the drawer's provider from them.
 */
package com.welnezo.navigation

import com.welnezo.navigation.bottombar.BottomBarItem
import com.welnezo.navigation.draweritems.DrawerItem
import com.welnezo.navigation.draweritems.DrawerItemsProvider
import dagger.Module
import dagger.Provides
import javax.inject.Inject

/**
 * Collects the bottom bar and drawer entries that the feature modules contribute into sets.
 */
@Module
class NavigationItemsModule {

    /**
     * JvmSuppressWildcards makes the injected set type match the Set<BottomBarItem> that the
     * multibindings provide.
     */
    class BottomBarItems @Inject constructor(val items: Set<@JvmSuppressWildcards BottomBarItem>)

    class DrawerItems @Inject constructor(val items: Set<@JvmSuppressWildcards DrawerItem>)

    /**
     * Wraps the drawer set in a provider; the set is passed as it is, unsorted here.
     */
    @Provides
    fun provideDrawerItemsProvider(items: DrawerItems): DrawerItemsProvider = DrawerItemsProvider(items.items)
}
