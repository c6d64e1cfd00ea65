package com.welnezo.search.ui.components.basic.chipcomponents

import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupConfiguration
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState

/** The states of basic data's chip groups. */
data class ChipGroupStates(
    val bodyTypes: ChipGroupControl.State,
    val vehicleConditions: ChipGroupControl.State,
    val doors: RangeChipGroupState,
    val firstRegistrations: RangeChipGroupState,
    val mileAge: RangeChipGroupState,
    val seats: RangeChipGroupState
)

/** The configurations of basic data's chip groups. */
data class ChipGroupConfigurations(
    val bodyTypes: ChipGroupControl.Config?,
    val vehicleConditions: ChipGroupControl.Config?,
    val doors: RangeChipGroupConfiguration,
    val firstRegistrations: RangeChipGroupConfiguration,
    val mileAge: RangeChipGroupConfiguration,
    val seats: RangeChipGroupConfiguration
)
