/*
 * Always-active bottom bar provider that serves the injected item set.
 */
package com.welnezo.navigation

import com.welnezo.navigation.bottombar.BottomBarItem
import com.welnezo.navigation.bottombar.BottomBarProvider

class DefaultBottomBarProvider(private val bottomBarItems: Set<@JvmSuppressWildcards BottomBarItem>) :
    BottomBarProvider {
    override fun isActive(): Boolean = true
    /**
     * Visibility is re-read on every call, and the result keeps the set's iteration order.
     */
    override fun items(): List<BottomBarItem> = bottomBarItems.filter { it.isVisible }
}
