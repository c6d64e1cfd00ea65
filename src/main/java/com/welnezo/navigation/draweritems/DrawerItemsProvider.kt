package com.welnezo.navigation.draweritems

/**
 * Provides the visible [DrawerItem]s ordered by [DrawerItem.slot],
 * taking in a set of all implemented items.
 */
class DrawerItemsProvider(private val items: Set<@JvmSuppressWildcards DrawerItem>) {

    /**
     * Hidden items are dropped before sorting, so only visible items are ordered.
     */
    fun items(): List<DrawerItem> = items
        .filter { it.isVisible }
        .sortedBy { it.slot }
}
