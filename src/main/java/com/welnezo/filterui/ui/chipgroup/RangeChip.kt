package com.welnezo.filterui.ui.chipgroup

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize

@Parcelize
data class RangeChip(
    val from: VehicleSearchParameterOption? = null,
    val to: VehicleSearchParameterOption? = null
) : Parcelable {

    fun configureLabelOn(
        fromToSeparator: String = " - ",
        bothFromAndTo: (VehicleSearchParameterOption) -> String,
        onlyFromOrTo: (VehicleSearchParameterOption) -> String
    ): String {
        // Yields zero to two options, from before to; a chip with neither set gives an empty
        // string.
        return split().mapNotNull { item -> item.from ?: item.to }.run {
            val labels = this.map { it.label }.toSet()
            when {
                // When both ends share one label, only the from option is rendered, so a range
                // from 5 to 5 reads once instead of "5 - 5".
                size > 1 && labels.size == 1 -> take(1).joinToString { bothFromAndTo(it) }
                size > 1 -> joinToString(separator = fromToSeparator) { bothFromAndTo(it) }
                else -> joinToString { onlyFromOrTo(it) }
            }
        }
    }

    /**
     * Returns the from and to options as a pair.
     */
    fun options(): Pair<VehicleSearchParameterOption?, VehicleSearchParameterOption?> = from to to

    /**
     * Splits this chip into one chip holding only the from option and one holding only the to option.
     */
    fun split(): List<RangeChip> = listOf(RangeChip(from), RangeChip(null, to))
}
