package com.welnezo.navigation.crossmodule

/**
 * Opens the user's stock list (the listings on sale).
 */
interface ToStockListNavigator {
    fun openStockList()
}
