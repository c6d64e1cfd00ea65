/*
 * Sets up a counter label and a Material Slider from SliderDialogState. The slider bounds come
 * from the range, and the starting value is clamped into them. Each slider change rounds the float
 * value to an Int, rewrites the counter text and pushes a copy of the state with the new value
 * through update.
 */
package com.welnezo.search.ui.components.dialogs

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.welnezo.dialogs.DialogView
import com.welnezo.search.R
import com.google.android.material.slider.Slider
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal class SliderDialogView : DialogView<SliderDialogState> {

    @IgnoredOnParcel
    override val layoutId = R.layout.new_slider_dialog_view

    @SuppressLint("SetTextI18n")
    override fun bind(
        view: View,
        state: () -> SliderDialogState,
        update: (SliderDialogState) -> Unit
    ) {
        val counter: TextView = view.findViewById(R.id.km_counter)
        val unitName = state().unitName
        counter.text = "${state().selectedValue} $unitName"
        val slider = view.findViewById<Slider>(R.id.slider)
        slider.valueFrom = state().range.startRange.toFloat()
        slider.valueTo = state().range.endRange.toFloat()
        // The Material Slider rejects a value outside valueFrom..valueTo. With a range of 0..50
        // and a selected value of 80, the slider starts at 50.
        slider.value = clampValue(
            slider.valueFrom,
            slider.valueTo,
            state().selectedValue.toFloat()
        )
        slider.addOnChangeListener { slider1, value, _ ->
            onSliderValueChanged(counter, state, update, slider1, value)
        }

    }

    private fun onSliderValueChanged(
        counter: TextView,
        state: () -> SliderDialogState,
        update: (SliderDialogState) -> Unit,
        it: Slider,
        value: Float
    ) {
        // roundToInt rounds ties upward, so 12.5 shows as 13. The same rounded value is stored in
        // the state.
        counter.text = "${value.roundToInt()} ${state().unitName}"
        update(state().copy(selectedValue = value.roundToInt()))
    }

    /**
     * If from is greater than to, the result is always from. With from 0, to 50 and value -5, the
     * result is 0.
     */
    private fun clampValue(from: Float, to: Float, value: Float) =
        max(min(value, to), from)
}
