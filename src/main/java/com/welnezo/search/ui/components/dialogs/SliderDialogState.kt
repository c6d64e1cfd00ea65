/*
 * Parcelable state for the slider dialog: a unit label, the range bounds and the selected
 * whole-number value.
 */
package com.welnezo.search.ui.components.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SliderDialogState(
    val unitName: String,
    val range: Range,
    val selectedValue: Int
) : Parcelable {

    @Parcelize
    data class Range(val startRange: Int, val endRange: Int) : Parcelable
}
