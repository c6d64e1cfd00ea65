/*
 * Opens the home teaser's trade-in search and direct-sale page.
 */
package com.welnezo.navigation.crossmodule

import android.content.Context

/**
 * Opens the trade-in destinations of the home teaser.
 */
interface TradeInTeasorNavigator {
    fun navigateToTradeInSearch()

    fun navigateToDirectSalePage(context: Context)
}
