/*
 * Gathers the six basic data chip components so the section can drive them as one unit. bind,
 * update, visibility changes and dialog events are forwarded to each component in a fixed order.
 * Click listeners, by contrast, go to a single component each, and only vehicle condition takes
 * the trackable-chip listeners. bind hands every component the view, the scope and the callbacks
 * it later uses to publish changes and open dialogs.
 */
package com.welnezo.search.ui.components.basic.chipcomponents

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.components.BodyTypeBasicChipComponent
import com.welnezo.search.ui.components.basic.chipcomponents.components.DoorsChipComponent
import com.welnezo.search.ui.components.basic.chipcomponents.components.FirstRegistrationBasicChipComponent
import com.welnezo.search.ui.components.basic.chipcomponents.components.MileageBasicChipComponent
import com.welnezo.search.ui.components.basic.chipcomponents.components.SeatsChipComponent
import com.welnezo.search.ui.components.basic.chipcomponents.components.VehicleConditionBasicChipComponent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Basic data's chip groups (condition, body type, first registration, mileage, doors, seats) as
 * one part of the section.
 */
class BasicDataChipComponent @Inject constructor(
    private val vehicleCondition: VehicleConditionBasicChipComponent,
    private val bodyType: BodyTypeBasicChipComponent,
    private val firstRegistration: FirstRegistrationBasicChipComponent,
    private val mileage: MileageBasicChipComponent,
    private val doors: DoorsChipComponent,
    private val seats: SeatsChipComponent
) {
    /**
     * Every forwarded call reaches the components in this order. A new chip component must be
     * added here as well as to the constructor, or it is never bound, updated or told of dialog
     * events.
     */
    private val components = listOf(vehicleCondition, bodyType, firstRegistration, mileage, doors, seats)

    /**
     * Only reorders the arguments for BasicChipComponent.bind, which takes the scope after
     * showDialog. The same configurations, callbacks and scope go to every component.
     */
    fun bind(
        view: View,
        scope: CoroutineScope,
        configurations: ChipGroupConfigurations,
        publishChange: (BasicDataState) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        dialogChanges: (BasicDataState) -> Search
    ) = components.forEach { it.bind(view, configurations, publishChange, showDialog, scope, dialogChanges) }

    /**
     * Each click setter reaches its own component only, so setting one never replaces another
     * component's listener.
     */
    fun setOnClickBodyTypeListener(listener: () -> Unit) = bodyType.setOnCLickListener(listener)

    fun setOnClickMileageListener(listener: () -> Unit) = mileage.setOnCLickListener(listener)

    fun setOnClickFirstRegistrationListener(listener: () -> Unit) = firstRegistration.setOnCLickListener(listener)

    fun setOnClickDoorsListener(listener: () -> Unit) = doors.setOnCLickListener(listener)

    fun setOnClickSeatsListener(listener: () -> Unit) = seats.setOnCLickListener(listener)

    /**
     * Both trackable-chip listeners go to the vehicle condition component alone.
     */
    fun setOnClickSpecificVehicleConditionListener(listener: ChipGroupControl.CustomTrackableItemListener) =
        vehicleCondition.setCustomTrackableChipTracker(listener)

    /**
     * The listener receives a String from the vehicle condition component when its dialog reports
     * a trackable chip as selected.
     */
    fun setOnDialogCustomTrackableChipListener(listener: (String) -> Unit) =
        vehicleCondition.setCustomTrackableSelectedOnDialogListener(listener)

    /**
     * Each component decides from the state and the expanded flag how it shows, so no visibility
     * rule lives here.
     */
    fun toggleVisibility(expanded: Boolean, state: BasicDataState) = components.forEach { it.toggleVisibility(expanded, state) }

    fun update(state: BasicDataState, expanded: Boolean) = components.forEach { it.update(state, expanded) }

    /**
     * Every component receives every basic data dialog event, so each must ignore the events that
     * belong to other groups.
     */
    fun handleDialogEvent(event: BasicDataDialogEvents, state: BasicDataState) =
        components.forEach { it.handleDialogEvent(event, state) }
}
