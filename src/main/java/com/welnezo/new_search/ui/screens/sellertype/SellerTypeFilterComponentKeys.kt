/*
 * Holds the seller type key set: five keys sharing one suffix under different category prefixes,
 * wrapped together in TypeAware.All.
 */
package com.welnezo.new_search.ui.screens.sellertype

import com.welnezo.filterui.TypeAware
import com.welnezo.new_search.ui.components.ComponentKeys

object SellerTypeFilterComponentKeys {
    data object SellerTypeKeys : ComponentKeys(
        TypeAware.All(
            "cars:custtype",
            "bikes:custtype",
            "caravans:custtype",
            "transporters:custtype",
            "trailers:custtype",
        ),
    )
}
