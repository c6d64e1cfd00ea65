/*
 * Bottom bar provider that wraps the default provider and shares its active state. Its item list
 * drops any stock-list item and adds the selling insertion item.
 */
package com.welnezo.navigation

import com.welnezo.navigation.bottombar.BottomBarItem
import com.welnezo.navigation.bottombar.BottomBarProvider
import com.welnezo.stocklist.StockListBottomBarItem
import javax.inject.Inject

class GebrauchtwagenBottomBarProvider @Inject constructor(
    private val defaultProvider: DefaultBottomBarProvider
) : BottomBarProvider {
    override fun isActive(): Boolean = defaultProvider.isActive()
    /**
     * The insertion item is appended after filtering, so it always comes last in the returned
     * list.
     */
    override fun items(): List<BottomBarItem> = defaultProvider
        .items()
        .filterNot { it is StockListBottomBarItem }
        .plus(GebrauchtwagenInsertionItem)
}
