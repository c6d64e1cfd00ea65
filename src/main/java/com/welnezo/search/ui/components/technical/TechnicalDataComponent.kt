/*
 * Ties the technical data section to the search through the injected adapter and creates its view
 * holder with the injected factory. TechnicalState holds one control state per filter, plus the
 * service type and whether the divider before the electric filters shows. ComponentConfig holds
 * the matching configurations, built once and passed back with each conversion.
 */
package com.welnezo.search.ui.components.technical

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipandrange.ChipAndRangeControl
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.contractduration.ContractDataRangeConfiguration
import com.welnezo.filterui.ui.contractduration.ContractDataRangeState
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.technical.adapter.TechnicalDataAdapter
import javax.inject.Inject

/**
 * The search mask's technical data section: fuel types, battery, environmental grant,
 * transmission, power, axles and gross weight.
 */
class TechnicalDataComponent @Inject constructor(
    adapter: TechnicalDataAdapter,
    private val viewHolderFactory: TechnicalDataViewHolder.Factory
) : SearchFilterComponent<TechnicalDataComponent.TechnicalState, TechnicalDataComponent.ComponentConfig>(
    adapter, R.layout.technical_data_component
) {

    /**
     * Every inflated view gets a fresh holder from the factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    /**
     * The shown listeners publish copies of it with one control changed.
     */
    data class TechnicalState(
        val serviceType: ServiceType,
        val fuelTypeState: ChipGroupControl.State,
        val batteryOwnershipState: ChipGroupControl.State,
        val batteryRangeState: ChipGroupControl.State,
        val governmentBonusState: SingleOptionCheckbox.State,
        val evFiltersDividerVisible: Boolean,
        val transmissionState: ChipGroupControl.State,
        val powerUnitState: ChipAndRangeControl.State,
        val axisCountState: ChipGroupControl.State,
        val grossWeightState: ContractDataRangeState
    ) : Intention, ControlStateGroup {
        // Lists, in fixed order, the filter states marked hidden; the service type and the divider
        // flag take no part.
        override val hidden: List<ControlState>
            get() = listOf(
                fuelTypeState, batteryOwnershipState, batteryRangeState, governmentBonusState, transmissionState,
                powerUnitState, axisCountState, grossWeightState
            ).filter { it.hidden }
    }

    /**
     * Matches TechnicalState control by control; the gross weight uses the contract-duration range
     * types.
     */
    data class ComponentConfig(
        val fuelTypeConfig: ChipGroupControl.Config,
        val batteryOwnershipConfig: ChipGroupControl.Config,
        val batteryRangeConfig: ChipGroupControl.Config,
        val governmentBonusConfig: SingleOptionCheckbox.Config,
        val transmissionConfig: ChipGroupControl.Config,
        val powerUnitConfig: ChipAndRangeControl.Config,
        val axisCountConfig: ChipGroupControl.Config,
        val grossWeightConfig: ContractDataRangeConfiguration
    )
}
