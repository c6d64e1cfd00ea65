/*
 * Exposes a chip group adapter over the previous owners parameter of all five vehicle types. Class
 * delegation forwards every ComponentAdapter call to one adapter created at construction, so this
 * class adds no behaviour of its own.
 */
package com.welnezo.search.ui.components.vehiclehistory.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The previous owners chips, one parameter per vehicle type.
 */
class PreviousOwnerCountAdapter @AssistedInject constructor(
    factory: ChipGroupAdapter.Factory
) : ComponentAdapter<Search, ChipGroupControl.State, ChipGroupControl.Config> by factory.create(
    TypeAware.All(
        "cars:previous_owners",
        "bikes:previous_owners",
        "caravans:previous_owners",
        "transporters:previous_owners",
        "trailers:previous_owners"
    )
) {
    @AssistedFactory
    interface Factory {
        /**
         * Takes no arguments, because the keys are fixed.
         */
        fun create(): PreviousOwnerCountAdapter
    }
}
