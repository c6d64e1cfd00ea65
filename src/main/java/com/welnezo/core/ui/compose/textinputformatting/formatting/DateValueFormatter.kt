/*
 * Adapts the shared VehicleDataFormatter to the string-and-value interface, so date fields parse
 * and display dates entirely through its two date methods.
 */
package com.welnezo.core.ui.compose.textinputformatting.formatting

import com.welnezo.core.utils.VehicleDataFormatter
import java.util.Date

class DateValueFormatter(
    private val vehicleDataFormatter: VehicleDataFormatter
) : InputValueFormatter<Date> {

    override fun formatFromString(formattedVal: String?): Date? =
        vehicleDataFormatter.getDateFromFormattedString(formattedVal)

    override fun formatToString(rawVal: Date?): String =
        vehicleDataFormatter.formatDate(rawVal)
}
