package com.welnezo.filterui.ui.sliders

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.welnezo.filterui.ui.ControlConfig
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.google.android.material.slider.RangeSlider
import kotlinx.parcelize.Parcelize

/**
 * A range slider over a list of steps; index 0 and the last index are the open ends.
 */
class SliderControl(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ToggleHandler<SliderControl.State> by ToggleHandlerControl() {

    private val title = TextView(context)
    private val slider = RangeSlider(context)
    /**
     * A factor of 1 means slider values equal the step indices.
     */
    private var scalingFactor = 1
    private var listener: SliderListener? = null

    init {
        orientation = VERTICAL
        addView(title)
        addView(slider)
        setViewsToToggle(this)
        slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) = Unit

            // Integer division turns positions back into indices; with a factor of 10, a value of
            // 30 gives index 3. The report comes once, when the touch ends, not while dragging.
            override fun onStopTrackingTouch(slider: RangeSlider) {
                listener?.onSliderChange(slider.values[0].toInt() / scalingFactor, slider.values[1].toInt() / scalingFactor)
            }
        })
    }

    @Parcelize
    data class Config(
        val enabled: Boolean,
        override val hideable: Boolean = false
    ) : ControlConfig, Parcelable

    @Parcelize
    data class State(
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = "",
        val fromIndex: Int,
        val toIndex: Int,
        val steps: Int
    ) : ControlState, Parcelable

    interface SliderListener {
        fun onSliderChange(fromIndex: Int, toIndex: Int)
    }

    /** Each step is [factor] apart on the slider, so that it moves smoothly between steps. */
    fun setScalingFactor(factor: Int) {
        scalingFactor = factor
    }

    fun bind(config: Config) {
        slider.isEnabled = config.enabled
    }

    fun setSliderListener(listener: SliderListener) {
        this.listener = listener
    }

    fun update(state: State, expanded: Boolean) {
        toggle(expanded, state)
        // A RangeSlider needs valueFrom below valueTo, so with fewer than two steps the slider
        // keeps its old setup.
        if (state.steps < 2) return
        title.text = state.title
        slider.valueFrom = 0f
        // With 5 steps and a factor of 10, the range is 0 to 40, the step size is 10, and a
        // fromIndex of 1 becomes 10.
        slider.valueTo = ((state.steps - 1) * scalingFactor).toFloat()
        slider.stepSize = scalingFactor.toFloat()
        // Values are set last, because the slider checks them against the range and step size set
        // just before.
        slider.values = listOf(state.fromIndex, state.toIndex).map { (it * scalingFactor).toFloat() }
    }
}
