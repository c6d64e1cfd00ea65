/*
 * A horizontal row holding the compare checkbox and the dismiss button, with listeners set as
 * lambdas.
 */
package com.welnezo.vehiclecomparison.api.ui

import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.welnezo.vehiclecomparison.api.R

/** "Compare" checkbox of a vehicle card, with a button to stop offering it. */
class VehicleComparisonCheckboxView(context: Context) : LinearLayout(context) {
    private val checkBox = CheckBox(context).apply { setText(R.string.vehicle_comparison_checkbox) }
    private val dismiss = Button(context).apply { setText(R.string.vehicle_comparison_dismiss) }

    init {
        addView(checkBox)
        addView(dismiss)
    }

    /**
     * Setting the state in code also fires the checked listener when the state changes.
     */
    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    /**
     * Replaces any earlier listener; the lambda receives only the new checked state.
     */
    fun setOnCheckedListener(listener: (Boolean) -> Unit) = checkBox.setOnCheckedChangeListener { _, checked -> listener(checked) }

    fun setOnDismissListener(listener: () -> Unit) = dismiss.setOnClickListener { listener() }
}
