/*
 * Drives the equipment checkboxes inside a root view. onBind hands it the config and a callback
 * for publishing new states, onDialogEvent applies an equipment dialog event against the current
 * state, and onUpdateControls redraws the checkboxes from a state.
 */
package com.welnezo.search.ui.components.equipment.equipmentcontrolshelper

import android.view.ViewGroup
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.equipment.EquipmentComponent

/**
 * Keeps the equipment checkboxes in [onBind]'s root: the default ones of the vehicle type and the
 * others picked.
 */
internal interface EquipmentControlsManager {
    fun onBind(controlRootView: ViewGroup, config: EquipmentComponent.Config, publishChange: (state: EquipmentComponent.State) -> Unit)

    fun onDialogEvent(event: SearchDialogEvents.EquipmentDialogEvents.Equipment, state: EquipmentComponent.State)

    fun onUpdateControls(state: EquipmentComponent.State)

    fun setOnClickListener(clickListener: () -> Unit)
}
