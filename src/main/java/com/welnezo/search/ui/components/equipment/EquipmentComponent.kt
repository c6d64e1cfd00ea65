/*
 * Declares the equipment section: EquipmentAdapter supplies a Config with every equipment checkbox
 * per vehicle type and the bed type chips, and turns a search into State and back, while a view
 * holder from the injected factory draws it. Equipment checkboxes are matched to options by their
 * title.
 */
package com.welnezo.search.ui.components.equipment

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.equipment.adapter.EquipmentAdapter
import javax.inject.Inject

/**
 * The search mask's equipment section: a checkbox per default or picked equipment, every equipment
 * in the "show all" dialog, and the bed types.
 */
internal class EquipmentComponent @Inject constructor(
    adapter: EquipmentAdapter,
    private val viewHolderFactory: EquipmentViewHolder.Factory
) : SearchFilterComponent<EquipmentComponent.State, EquipmentComponent.Config>(adapter, R.layout.equipment_component) {

    /**
     * Each inflated equipment_component view gets a fresh holder from the factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    /** One checkbox state per equipment of the vehicle type, titled by its label. */
    data class AllEquipmentsState(val items: List<SingleOptionCheckbox.State>)

    /** Every equipment's checkbox per vehicle type, and the titles shown by default. */
    data class AllEquipmentsConfig(
        val items: TypeAware<List<SingleOptionCheckbox.Config>>,
        val defaultItems: TypeAware<List<String>>
    )

    /**
     * allEquipmentsState holds one checkbox per equipment option of serviceType, in option order.
     */
    data class State(
        val serviceType: ServiceType,
        val allEquipmentsState: AllEquipmentsState,
        val bedTypeState: ChipGroupControl.State
    ) : Intention, ControlStateGroup {
        // Only the bed type chips can report hidden; the equipment checkboxes never appear in this
        // list.
        override val hidden: List<ControlState> get() = listOf(bedTypeState).filter { it.hidden }
    }

    data class Config(
        val allEquipmentsConfig: AllEquipmentsConfig,
        val bedTypeConfig: ChipGroupControl.Config
    )
}
