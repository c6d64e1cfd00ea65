package com.welnezo.filterui.ui.chipgroup

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.filterui.ui.ControlState
import kotlinx.parcelize.Parcelize

/**
 * A range chip group: the chips of its from and to options and the range selected.
 */
@Parcelize
data class RangeChipGroupState(
    override val available: Boolean = true,
    override val hidden: Boolean = false,
    override val title: String = "",
    val fromItems: List<RangeChip> = emptyList(),
    val toItems: List<RangeChip> = emptyList(),
    val selected: RangeChip? = null
) : ControlState, Parcelable

/** The options of the chips, each chip's from or else its to. */
fun List<RangeChip>.toOptions(): List<VehicleSearchParameterOption> = mapNotNull { it.from ?: it.to }
