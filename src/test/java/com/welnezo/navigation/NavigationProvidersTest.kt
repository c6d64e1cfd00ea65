/*
 * Checks how navigation items are chosen and ordered. The default bottom bar provider drops hidden
 * items and keeps the set's insertion order rather than sorting by slot. The second bottom bar
 * provider wraps the default one, removes the stock-list item and appends its own insertion item.
 * The drawer provider drops hidden items and sorts the rest by slot.
 */
package com.welnezo.navigation

import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.types.NavigationItemType
import com.welnezo.navigation.bottombar.BottomBarItem
import com.welnezo.navigation.draweritems.DrawerItem
import com.welnezo.navigation.draweritems.DrawerItemsProvider
import com.welnezo.stocklist.StockListBottomBarItem
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationProvidersTest {

    @Test
    fun bottomBarKeepsVisibleItemsInSetOrderSwapsStockListAndAppendsSellItem() {
        val search = TestBottomBarItem("search", slot = 2)
        val hidden = TestBottomBarItem("hidden", slot = 0, isVisible = false)
        val home = TestBottomBarItem("home", slot = 1)
        // Subclasses StockListBottomBarItem so that the wrapping provider can pick it out by type.
        val stockList = object : StockListBottomBarItem() {
            override val slot = 0
            override val isVisible = true
            override val label = "stock"
            override val drawableRes = 0
            override fun target() = NavigationTarget.Fragment { throw UnsupportedOperationException() }
            override fun asLegacy() = NavigationItemType.INSERTION
        }
        // linkedSetOf keeps insertion order, and the provider keeps that order even though the
        // slots run 2, 0, 0, 1.
        val default = DefaultBottomBarProvider(linkedSetOf(search, hidden, stockList, home))

        // hidden is dropped, and search comes first despite its slot of 2.
        assertEquals(listOf(search, stockList, home), default.items())
        // stockList is gone and GebrauchtwagenInsertionItem is added at the end.
        assertEquals(listOf(search, home, GebrauchtwagenInsertionItem), GebrauchtwagenBottomBarProvider(default).items())
    }

    @Test
    fun drawerKeepsVisibleItemsSortedBySlot() {
        val third = TestDrawerItem(slot = 3)
        val first = TestDrawerItem(slot = 1)
        val hidden = TestDrawerItem(slot = 2, isVisible = false)

        // Yields slot order 1 then 3, with slot 2 dropped as hidden, whatever order the set gives.
        assertEquals(listOf(first, third), DrawerItemsProvider(setOf(third, hidden, first)).items())
    }

    private class TestBottomBarItem(
        override val label: String,
        override val slot: Int,
        override val isVisible: Boolean = true,
    ) : BottomBarItem {
        override val drawableRes = 0
        /**
         * The target's fragment factory throws, so the test fails if a provider builds a fragment.
         */
        override fun target() = NavigationTarget.Fragment { throw UnsupportedOperationException() }
        override fun asLegacy() = NavigationItemType.INSERTION
    }

    private class TestDrawerItem(override val slot: Int, override val isVisible: Boolean = true) : DrawerItem {
        override val label = "item $slot"
        override val drawableRes = 0
        override fun asLegacy() = NavigationItemType.CHAT
        override fun target() = NavigationTarget.Fragment { throw UnsupportedOperationException() }
    }
}
