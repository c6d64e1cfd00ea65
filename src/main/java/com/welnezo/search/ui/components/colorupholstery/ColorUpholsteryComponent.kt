/*
 * Defines the colour and upholstery section of the search mask. Its adapter translates between a
 * Search and State, and the injected factory builds the view holder for the inflated layout. State
 * holds one chip group state per field plus the vehicle type.
 */
package com.welnezo.search.ui.components.colorupholstery

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.colorupholstery.adapter.ColorUpholsteryAdapter
import javax.inject.Inject

/**
 * The search mask's colour and upholstery section: exterior colour and coating, interior colour
 * and upholstery.
 */
class ColorUpholsteryComponent @Inject constructor(
    adapter: ColorUpholsteryAdapter,
    private val viewHolderFactory: ColorUpholsteryViewHolder.Factory
) : SearchFilterComponent<ColorUpholsteryComponent.State, ColorUpholsteryComponent.Config>(adapter, R.layout.color_upholstery_component) {

    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    data class State(
        val serviceType: ServiceType,
        val exteriorColorState: ChipGroupControl.State,
        val exteriorCoatingState: ChipGroupControl.State,
        val interiorColorState: ChipGroupControl.State,
        val upholsteryState: ChipGroupControl.State
    ) : Intention, ControlStateGroup {
        // Lists only the chip groups that are hidden, always in the same order. An empty list
        // means all four are shown.
        override val hidden: List<ControlState>
            get() = listOf(exteriorColorState, exteriorCoatingState, interiorColorState, upholsteryState).filter { it.hidden }
    }

    /**
     * Holds one chip group configuration per field, in the same order as the states.
     */
    data class Config(
        val exteriorColorConfig: ChipGroupControl.Config,
        val exteriorCoatingConfig: ChipGroupControl.Config,
        val interiorColorConfig: ChipGroupControl.Config,
        val upholsteryConfig: ChipGroupControl.Config
    )
}
