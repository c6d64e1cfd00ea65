/*
 * Appends " km" to a mileage label unless it already ends in km, so "5km" stays as it is.
 */
package com.welnezo.core.business.searchparameters.serialization

/**
 * A mileage label with its unit, e.g. "20.000" gives "20.000 km".
 */
class MileageLabelFormatter : LabelFormatter {
    override fun format(label: String): String = if (label.endsWith("km")) label else "$label km"
}
