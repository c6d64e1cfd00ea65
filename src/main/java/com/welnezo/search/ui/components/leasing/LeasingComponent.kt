/*
 * Declares the leasing section: LeasingAdapter builds its ComponentConfig and maps a search to
 * LeasingState and back, while a view holder from the injected factory draws it. The state
 * combines checkbox, range input, chip group and contract duration range states, one per control,
 * and the config has a matching entry for each. The rate travels as typed text, while the contract
 * duration travels as labels matched against the config's option lists.
 */
package com.welnezo.search.ui.components.leasing

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.contractduration.ContractDataRangeConfiguration
import com.welnezo.filterui.ui.contractduration.ContractDataRangeState
import com.welnezo.filterui.ui.rangeinput.RangeInputConfiguration
import com.welnezo.filterui.ui.rangeinput.RangeInputState
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import javax.inject.Inject

/**
 * The search mask's leasing section: only leasing, monthly rate, mileage per year, contract
 * duration, available now and the discounts.
 */
class LeasingComponent @Inject constructor(
    adapter: LeasingAdapter,
    private val viewHolderFactory: LeasingViewHolder.Factory
) : SearchFilterComponent<LeasingComponent.LeasingState, LeasingComponent.ComponentConfig>(adapter, R.layout.leasing_component) {

    /**
     * Each inflated leasing_component view gets a fresh holder from the factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    /**
     * The adapter builds this fresh from each search; the rate range holds typed strings, while
     * the contract duration range holds picked labels.
     */
    data class LeasingState(
        val serviceType: ServiceType,
        val onlyLeasingState: SingleOptionCheckbox.State,
        val leasingRateState: RangeInputState,
        val mileageState: ChipGroupControl.State,
        val contractDurationStateContractData: ContractDataRangeState,
        val availableNowState: SingleOptionCheckbox.State,
        val environmentDiscountState: SingleOptionCheckbox.State,
        val tradeInState: SingleOptionCheckbox.State
    ) : Intention, ControlStateGroup {
        // Gathers the controls that report hidden, in this fixed order; all seven control states
        // take part, the rate and duration included.
        override val hidden: List<ControlState>
            get() = listOf(
                onlyLeasingState, leasingRateState, mileageState, contractDurationStateContractData,
                availableNowState, environmentDiscountState, tradeInState
            ).filter { it.hidden }
    }

    /**
     * Produced once by configure and handed back to every state conversion and merge.
     */
    data class ComponentConfig(
        val onlyLeasingConfig: SingleOptionCheckbox.Config,
        val leasingRateConfig: RangeInputConfiguration,
        val mileageConfig: ChipGroupControl.Config,
        val contractDurationConfig: ContractDataRangeConfiguration,
        val availableNowConfig: SingleOptionCheckbox.Config,
        val environmentDiscountConfig: SingleOptionCheckbox.Config,
        val tradeInConfig: SingleOptionCheckbox.Config
    )
}
