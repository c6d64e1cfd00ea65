/*
 * Drives the engine-capacity range input of the basic-data section. bind looks up the range
 * control, attaches the listener and launches a collection in the given scope. That collection
 * pushes the capacityState slice into the control whenever update stores a new parent state, and
 * it runs until the scope is cancelled. User edits to either bound are merged into the latest
 * parent state and sent back through publishChange. update only sets the flow and can run before
 * bind, while toggleVisibility relies on the lateinit control that bind sets.
 */
package com.welnezo.search.ui.components.basic

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.welnezo.filterui.ui.rangeinput.Range
import com.welnezo.filterui.ui.rangeinput.RangeInputConfiguration
import com.welnezo.filterui.ui.rangeinput.RangeInputControl
import com.welnezo.filterui.ui.rangeinput.RangeInputState
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.chipcomponents.components.flowOnState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@StabilityInferred(parameters = 0)
class EngineCapacityComponent @Inject constructor() {

    private lateinit var scope: CoroutineScope
    private lateinit var publishChange: (BasicDataState) -> Unit
    private lateinit var capacityRangeControl: RangeInputControl
    /**
     * Latest parent state; null until the first update, and listener edits made while it is null
     * are dropped.
     */
    private val capacityStateFlow = MutableStateFlow<BasicDataState?>(null)

    private val listener = object : RangeInputControl.RangeInputListener {
        override fun onFromValueChanged(fromValue: String) {
            // Keeps the current upper bound if a range is selected, otherwise starts a range with
            // only a lower bound. For example, a selected range (1000, 2000) with new from "1200"
            // becomes (1200, 2000).
            capacityStateFlow.value?.let { state: BasicDataState ->
                val selected = state.capacityState.selected?.copy(fromValue = fromValue)
                    ?: Range(fromValue = fromValue, toValue = null)
                publishChange(state.copy(capacityState = state.capacityState.copy(selected = selected)))
            }
        }

        override fun onToValueChanged(toValue: String) {
            // Mirror of the lower-bound case: a selected range (1000, 2000) with new to "1800"
            // becomes (1000, 1800), and with no selection it becomes (null, "1800").
            capacityStateFlow.value?.let { state: BasicDataState ->
                val selected = state.capacityState.selected?.copy(toValue = toValue)
                    ?: Range(fromValue = null, toValue = toValue)
                publishChange(state.copy(capacityState = state.capacityState.copy(selected = selected)))
            }
        }
    }

    fun bind(
        parentView: View,
        scope: CoroutineScope,
        config: RangeInputConfiguration,
        publishChange: (BasicDataState) -> Unit
    ) {
        this.scope = scope
        this.publishChange = publishChange

        capacityRangeControl = parentView.findViewById(R.id.capacity_range_input)
        capacityRangeControl.bind(config, scope)
        capacityRangeControl.setListener(listener)

        capacityStateFlow.flowOnState({ capacityState }) { state: RangeInputState ->
            capacityRangeControl.update(state)
        }.launchIn(scope)
    }

    fun toggleVisibility(expanded: Boolean, state: BasicDataState) {
        capacityRangeControl.toggle(expanded, state.capacityState)
    }

    fun update(parentState: BasicDataState) {
        capacityStateFlow.value = parentState
    }
}
