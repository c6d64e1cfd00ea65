/*
 * Takes the seller back to the valuation with the same insertion item, so the listing being made
 * keeps its data.
 */
package com.welnezo.eurotax.utils

import com.welnezo.core.navigation.Navigator
import com.welnezo.core.types.SwitchFragmentCallback
import com.welnezo.eurotax.fragments.EurotaxFragment
import com.welnezo.listings.types.VehicleInsertionItem

/**
 * Takes a newly registered private seller back to the valuation of the listing being made.
 */
class OneFunnelUserRegisteredCallback(private val insertionItem: VehicleInsertionItem) : SwitchFragmentCallback {
    /**
     * Navigates only when the item has insertion data with a service type. If either is null,
     * nothing happens.
     */
    override fun switchFragment(navigator: Navigator) {
        insertionItem.vehicleInsertionData?.serviceType
            ?.let { navigator.switchFragment(EurotaxFragment.forOneFunnelCreateListing(it, insertionItem)) }
    }
}
