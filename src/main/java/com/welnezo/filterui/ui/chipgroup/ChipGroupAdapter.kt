package com.welnezo.filterui.ui.chipgroup

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize

/**
 * Translates between a search and a chip group over one parameter per vehicle type.
 */
class ChipGroupAdapter {

    /** One chip: its label and the option it selects. */
    @Parcelize
    data class ChipItem(val label: String, val option: VehicleSearchParameterOption) : Parcelable
}
