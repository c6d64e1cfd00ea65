/*
 * Holds the range dialog's parcelable state: the from and to option lists, the chosen range, and
 * optional error texts.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.dialogs

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize

@Parcelize
data class RangeDialogState(
    val fromItems: List<VehicleSearchParameterOption>,
    val toItems: List<VehicleSearchParameterOption>,
    val selected: SelectedRange,
    val errorFrom: String? = null,
    val errorTo: String? = null
) : Parcelable {
    /**
     * Either end may be null, meaning that bound is not chosen.
     */
    @Parcelize
    data class SelectedRange(
        val from: VehicleSearchParameterOption? = null,
        val to: VehicleSearchParameterOption? = null
    ) : Parcelable
}
