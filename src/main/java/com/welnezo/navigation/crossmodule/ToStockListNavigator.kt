/*
 * Opens the user's stock list. By default the callback form and the listing-created form both just
 * open it, and the listing id is ignored.
 */
package com.welnezo.navigation.crossmodule

import com.welnezo.core.types.SwitchFragmentCallback

/**
 * Opens the user's stock list (the listings on sale).
 */
interface ToStockListNavigator {
    fun openStockList()

    /** Opens the stock list once the user has registered. */
    fun asCallback() = SwitchFragmentCallback { openStockList() }

    /** Opens the stock list after the listing was created. */
    fun openStockListListingCreated(listingId: String) = openStockList()
}
