/*
 * Converts price text to an Int and back, like mileage but with displayed text capped at nine
 * characters.
 */
package com.welnezo.core.ui.compose.textinputformatting.formatting

import com.welnezo.core.utils.VehicleDataFormatter

class PriceValueFormatter : InputValueFormatter<Int> {
    private companion object {
        const val PRICE_MAX_VAL = 9
    }
    override fun formatFromString(formattedVal: String?): Int? =
        formattedVal?.let {
            runCatching { VehicleDataFormatter.keepNumbersOnlyString(it).toInt() }.getOrNull()
        }


    /**
     * A null value is interpolated as the text "null" before filtering.
     */
    override fun formatToString(rawVal: Int?): String =
        VehicleDataFormatter.keepNumbersOnlyString("${rawVal }").take(PRICE_MAX_VAL)

}
