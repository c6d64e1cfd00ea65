/*
 * Declares the vehicle history section: its layout, its view holder, and the state and config
 * types the adapter exchanges with it. State holds one control state per filter plus the service
 * type, and reports which controls are hidden. Config holds the matching control configs, one per
 * state field.
 */
package com.welnezo.search.ui.components.vehiclehistory

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.vehiclehistory.adapter.VehicleHistoryAdapter
import javax.inject.Inject

/**
 * The search mask's vehicle history section: non-smoking, service history, previous owners and
 * accident or damaged cars.
 */
class VehicleHistoryComponent @Inject constructor(
    adapter: VehicleHistoryAdapter,
    private val viewHolderFactory: VehicleHistoryViewHolder.Factory
) : SearchFilterComponent<VehicleHistoryComponent.State, VehicleHistoryComponent.Config>(adapter, R.layout.vehicle_history_component) {

    /**
     * Creates a new view holder for each inflated view, using the injected factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    data class State(
        val serviceType: ServiceType,
        val nonSmokingState: SingleOptionCheckbox.State,
        val serviceHistoryState: SingleOptionCheckbox.State,
        val previousOwnerCountState: ChipGroupControl.State,
        val showDamagedCarsState: ChipGroupControl.State,
        val showCarsWithAccidentsState: SingleOptionCheckbox.State
    ) : Intention, ControlStateGroup {
        // Collects the control states whose hidden flag is set, in a fixed order. An empty list
        // means none of the controls is hidden.
        override val hidden: List<ControlState>
            get() = listOf(nonSmokingState, serviceHistoryState, previousOwnerCountState, showDamagedCarsState, showCarsWithAccidentsState)
                .filter { it.hidden }
    }

    /**
     * Each config field pairs with the state field of the same name.
     */
    data class Config(
        val nonSmokingConfig: SingleOptionCheckbox.Config,
        val serviceHistoryConfig: SingleOptionCheckbox.Config,
        val previousOwnerCountConfig: ChipGroupControl.Config,
        val showDamagedCarsConfig: ChipGroupControl.Config,
        val showCarsWithAccidentsConfig: SingleOptionCheckbox.Config
    )
}
