/*
 * Lays out a listing's non-null facts as text cells in a two-column grid, rebuilt from scratch on
 * every setItem call.
 */
package com.welnezo.core.ui.views.vehicle

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.TextView

/**
 * Shows a listing's facts in two columns.
 */
class ListingPropertyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs) {

    init {
        columnCount = 2
    }

    fun setItem(item: ListingPropertyItem) {
        removeAllViews()
        with(item) {
            // Null facts are dropped and cells fill row by row in this order; with only mileage,
            // power and fuel set, mileage and power form row one and fuel starts row two.
            listOfNotNull(
                mileage, initialRegistration, power, usageState, previousOwners, transmissionTranslation, fuel,
                consumption, emission, bedsCount, axlesCount, electricProperties, wltpProperties
            )
        }.forEach { addView(TextView(context).apply { text = it }) }
    }
}
