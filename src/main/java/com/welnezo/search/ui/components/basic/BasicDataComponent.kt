/*
 * Wires the basic-data section into the search mask. BasicDataAdapter converts between search and
 * state, the injected factory builds the view holder, and the layout is basic_data_component. The
 * state bundles every part's control state and reports which hideable controls are hidden. The
 * config holds the matching configurations that the adapter builds once.
 */
package com.welnezo.search.ui.components.basic

import android.view.View
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.FreeTextInputControl
import com.welnezo.filterui.ui.rangeinput.RangeInputConfiguration
import com.welnezo.filterui.ui.rangeinput.RangeInputState
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupStates
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter
import com.welnezo.search.ui.components.basic.slider.SliderConfigurations
import com.welnezo.search.ui.components.basic.slider.SliderStates
import javax.inject.Inject

/**
 * The search mask's basic data section: brand / model rows, condition, body types, first
 * registration, mileage, doors, seats, beds, engine capacity and version.
 */
class BasicDataComponent @Inject constructor(
    adapter: BasicDataAdapter,
    private val viewHolderFactory: BasicDataViewHolder.Factory
) : SearchFilterComponent<BasicDataComponent.BasicDataState, BasicDataComponent.BasicDataConfig>(adapter, R.layout.basic_data_component) {

    /**
     * Each call builds a new holder through the injected factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    data class BasicDataState(
        val chipGroupStates: ChipGroupStates,
        val sliderStates: SliderStates,
        val capacityState: RangeInputState,
        val vehicleSelectionState: VehicleSelectionAdapter.VehicleSelectionState,
        val versionState: FreeTextInputControl.State
    ) : Intention, ControlStateGroup {
        // Lists only controls that are available and hidden, so a control not offered for the
        // current type never appears. Of the sliders, only beds is checked, and the brand and
        // model rows are not checked.
        override val hidden: List<ControlState>
            get() = with(chipGroupStates) {
                listOf(bodyTypes, vehicleConditions, doors, firstRegistrations, mileAge, seats, sliderStates.bedsState, capacityState, versionState)
            }.filter { it.available && it.hidden }
    }

    /**
     * Built by BasicDataAdapter.configure and passed back unchanged into adaptToState and merge.
     */
    data class BasicDataConfig(
        val chipGroupConfigurations: ChipGroupConfigurations,
        val sliderConfigurations: SliderConfigurations,
        val capacityConfig: RangeInputConfiguration,
        val vehicleSelectionConfig: VehicleSelectionAdapter.VehicleSelectionConfig,
        val versionConfig: FreeTextInputControl.Config
    )
}
