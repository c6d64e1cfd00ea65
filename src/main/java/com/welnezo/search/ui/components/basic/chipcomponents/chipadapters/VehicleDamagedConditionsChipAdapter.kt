/*
 * Supplies the damaged-cars chip group by delegating the whole adapter interface to the chip group
 * adapter that the factory builds over one usage-state key per vehicle type.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.chipadapters

import com.welnezo.core.business.search.Search
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The damaged-cars chips: the usage states a listing may have, one parameter per vehicle type.
 */
class VehicleDamagedConditionsChipAdapter @AssistedInject constructor(
    factory: ChipGroupAdapter.Factory
) : ComponentAdapter<Search, ChipGroupControl.State, ChipGroupControl.Config> by factory.create(
    TypeAware.All(
        "cars:usagestate",
        "bikes:usagestate",
        "caravans:usagestate",
        "transporters:usagestate",
        "trailers:usagestate"
    )
) {
    /**
     * Dagger generates this factory. create takes no assisted arguments, so every instance is
     * built over the same five keys.
     */
    @AssistedFactory
    interface Factory {
        fun create(): VehicleDamagedConditionsChipAdapter
    }
}
