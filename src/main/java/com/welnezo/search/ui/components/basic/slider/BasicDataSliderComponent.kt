/*
 * Drives the beds slider view from a state flow that holds the parent basic-data state, and
 * publishes the user's drags back to the parent. bind must run first: it stores the scope and
 * callback, binds the view, starts collecting the beds state and installs the listener. After
 * that, update pushes new parent state into the flow, and the collector redraws the slider with
 * the latest expanded flag. Calling update or toggleVisibility before bind fails on an
 * uninitialised lateinit field.
 */
package com.welnezo.search.ui.components.basic.slider

import android.view.View
import com.welnezo.filterui.ui.sliders.SliderControl
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.BasicDataComponent
import com.welnezo.search.ui.components.basic.chipcomponents.components.flowOnState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

class BasicDataSliderComponent @Inject constructor() {

    private lateinit var bedsSlider: SliderControl
    private lateinit var bedsSliderListener: SliderControl.SliderListener
    /**
     * Stays null until the first update.
     */
    private val state: MutableStateFlow<BasicDataComponent.BasicDataState?> = MutableStateFlow(null)

    private lateinit var scope: CoroutineScope
    private lateinit var publishChange: (BasicDataComponent.BasicDataState) -> Unit

    private fun createSliderListener(
        applyChange: (SliderStates, Int, Int) -> SliderStates
    ): SliderControl.SliderListener = object : SliderControl.SliderListener {
        override fun onSliderChange(fromIndex: Int, toIndex: Int) {
            // Drags before the first update are dropped because there is no state to copy;
            // otherwise only the beds range changes and the rest of the parent state is kept.
            state.value?.let { sliderState ->
                publishChange(
                    sliderState.copy(
                        sliderStates = applyChange(sliderState.sliderStates, fromIndex, toIndex)
                    )
                )
            }
        }
    }

    private var expanded: Boolean = true

    fun bind(
        parentView: View,
        scope: CoroutineScope,
        config: SliderConfigurations,
        publishChange: (BasicDataComponent.BasicDataState) -> Unit
    ) {
        this.scope = scope
        this.publishChange = publishChange

        bedsSlider = parentView.findViewById(R.id.beds_slider)
        bedsSlider.setScalingFactor(1000)
        bedsSlider.bind(config.bedsConfig)

        // The expanded field is read when each state arrives, not when bind runs.
        state.flowOnState(BedsStateSelector) { bedsState -> bedsSlider.update(bedsState, expanded) }.launchIn(scope)

        bedsSliderListener = createSliderListener(SliderStatesBedsUpdater)
        bedsSlider.setSliderListener(bedsSliderListener)
    }

    fun toggleVisibility(expanded: Boolean, state: BasicDataComponent.BasicDataState) {
        bedsSlider.toggle(expanded, state.sliderStates.bedsState)
    }

    fun update(parentState: BasicDataComponent.BasicDataState, expanded: Boolean) {
        // This is assigned before the state value, so the redraw triggered by the new state uses
        // the new flag.
        this.expanded = expanded
        this.state.value = parentState
    }
}
