package com.welnezo.eurotax.onefunnel

import com.welnezo.listings.types.VehicleInsertionItem

/**
 * What the basic listing page of the one funnel shows.
 */
sealed class OneFunnelBasicListingViewState {
    /**
     * Each object is a single shared value, and with data object its toString prints its name.
     */
    data object None : OneFunnelBasicListingViewState()
    data object ShowLoading : OneFunnelBasicListingViewState()
    data object HideLoading : OneFunnelBasicListingViewState()
    /**
     * Only this state carries data: the insertion item whose vehicle details are shown. Showing
     * and hiding the loading are separate states, not a flag.
     */
    data class ShowVehicleDetails(val item: VehicleInsertionItem) : OneFunnelBasicListingViewState()
}
