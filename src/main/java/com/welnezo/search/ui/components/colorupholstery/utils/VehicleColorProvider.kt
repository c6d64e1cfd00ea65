/*
 * Maps a colour option to its palette colour by its numeric value: "3" reads colorArray[2], while
 * "0", a non-number or a value past the palette's end gives null.
 */
package com.welnezo.search.ui.components.colorupholstery.utils

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import javax.inject.Inject

/**
 * The swatch colour of a colour option: its numeric id counts from 1 into the palette.
 */
class VehicleColorProvider @Inject constructor() {
    fun getColorForOption(option: VehicleSearchParameterOption, colorArray: IntArray): Int? =
        option.value.toIntOrNull()?.let { colorArray.getOrNull(it - 1) }
}
