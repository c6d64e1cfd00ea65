/*
 * Renders the vehicle-history filter block: a headline, three single-option checkboxes, two chip
 * groups and an expand/collapse toggle, all looked up inside componentView. bind must run first,
 * because it assigns every lateinit control and the publishChange callback that update and the
 * listeners rely on; calling update before bind throws UninitializedPropertyAccessException. Each
 * update pushes the new State into every control and then replaces the controls' listeners with
 * ones that capture that State. As a result, a user change is published as a copy of that State
 * with only the touched field replaced. Tracking is wired separately, through plain click
 * listeners and the toggle callbacks.
 */
package com.welnezo.search.ui.components.vehiclehistory

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.showmoreless.ComponentControlToggle
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * Created through Factory with only the view supplied; Dagger's assisted injection provides the
 * translations, the toggle helper, the toggle-state lookup and both trackers.
 */
@StabilityInferred(parameters = 0)
class VehicleHistoryViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val translations: As24Translations,
    private val toggleComponent: ToggleComponent<VehicleHistoryComponent.State, VehicleHistoryViewHolder>,
    private val toggleState: ComponentControlToggle,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker
) : ComponentViewHolder<VehicleHistoryComponent.State, VehicleHistoryComponent.Config, SearchDialogEvents> {

    /**
     * Every control field below is assigned only in bind, so reading any of them earlier fails.
     */
    private lateinit var headLineControl: WidgetHeadLineControl
    private lateinit var nonSmokingControl: SingleOptionCheckbox
    private lateinit var serviceHistoryControl: SingleOptionCheckbox
    private lateinit var previousOwnerCountControl: ChipGroupControl
    private lateinit var showCarsWithAccidentsControl: SingleOptionCheckbox
    private lateinit var showDamagedCarsControl: ChipGroupControl
    private lateinit var toggleButton: ToggleControlView
    /**
     * Kept from bind so that listeners built later, in bindListeners, can publish without bind's
     * parameters still in scope.
     */
    private lateinit var publishChange: (VehicleHistoryComponent.State) -> Unit

    override fun handleDialogEvent(event: SearchDialogEvents, internalState: VehicleHistoryComponent.State) {
    }

    override fun bind(
        scope: CoroutineScope,
        publishChange: (VehicleHistoryComponent.State) -> Unit,
        showDialog: (((Fragment) -> DialogFragment)) -> Unit,
        config: VehicleHistoryComponent.Config,
        dialogChanges: (VehicleHistoryComponent.State) -> Search,
    ) {
        this.publishChange = publishChange
        // findViewById's generic result is cast to each field's declared type, so an id that
        // points at a different view type fails here with a ClassCastException.
        headLineControl = componentView.findViewById(R.id.headline_vehicleHistory)
        nonSmokingControl = componentView.findViewById(R.id.non_smoking_control)
        serviceHistoryControl = componentView.findViewById(R.id.service_history_control)
        previousOwnerCountControl = componentView.findViewById(R.id.previous_owner_count_control)
        showCarsWithAccidentsControl = componentView.findViewById(R.id.show_cars_with_accidents_control)
        showDamagedCarsControl = componentView.findViewById(R.id.show_damaged_cars_control)
        toggleButton = componentView.findViewById(R.id.vehicle_history_toggle_control)

        // The two click lambdas only report taps to the tracker under
        // ComponentType.VEHICLE_HISTORY and change no filter state.
        headLineControl.bind (
            title = translations.get(ConstantsTranslationKeys.SEARCH_MASK_HEADLINE_VEHICLE_HISTORY),
            imageResource = R.drawable.ic_vehicle_history,
            headlineIconClick = { tracker.trackIconTapped(ComponentType.VEHICLE_HISTORY) },
            widgetHeadLineClick = { tracker.trackHeadLineTapped(ComponentType.VEHICLE_HISTORY)}
        )

        // Each control is configured from its own slice of config. The plain click listeners set
        // beside them only report tracking events; the listeners that publish state changes are
        // attached later, in bindListeners, on every update.
        nonSmokingControl.bind(config.nonSmokingConfig)
        nonSmokingControl.setOnClickListener { searchFilterToggleTracker.trackNonSmoking() }
        serviceHistoryControl.bind(config.serviceHistoryConfig)
        serviceHistoryControl.setOnClickListener { searchFilterToggleTracker.trackFullHistory() }
        previousOwnerCountControl.bind(config.previousOwnerCountConfig)
        previousOwnerCountControl.setOnClickListener { searchFilterToggleTracker.trackPreviousOwners() }
        showCarsWithAccidentsControl.bind(config.showCarsWithAccidentsConfig)
        showCarsWithAccidentsControl.setOnClickListener { searchFilterToggleTracker.trackCarsWithAccidents() }
        showDamagedCarsControl.bind(config.showDamagedCarsConfig)

        // The toggle is bound to the button and to this holder. The callback below receives the
        // expanded flag and a State, and forwards each control's part of that State so that all
        // five controls expand or collapse together.
        toggleComponent.bind(toggleButton, this)
        toggleComponent.doOnToggleChange { isExpanded, dataState ->
            nonSmokingControl.toggle(isExpanded, dataState.nonSmokingState)
            serviceHistoryControl.toggle(isExpanded, dataState.serviceHistoryState)
            previousOwnerCountControl.toggle(isExpanded, dataState.previousOwnerCountState)
            showCarsWithAccidentsControl.toggle(isExpanded, dataState.showCarsWithAccidentsState)
            showDamagedCarsControl.toggle(isExpanded, dataState.showDamagedCarsState)
        }
        // Expand/collapse clicks are tracked apart from the toggle's effect on the controls,
        // tagged with FilterOption.VEHICLE_HISTORY and the new expanded flag.
        toggleComponent.doOnClickListener { isExpanded -> searchFilterToggleTracker.trackToggleChange(FilterOption.VEHICLE_HISTORY, isExpanded) }
    }

    override fun update(state: VehicleHistoryComponent.State) {
        // ComponentControlToggle is asked, keyed by this holder and the state's serviceType,
        // whether the controls should manage their own visibility. The one resulting flag is
        // passed to all five controls so that they agree.
        val shouldControlToggleInternally: Boolean = toggleState.get(
            component = this@VehicleHistoryViewHolder,
            serviceType = state.serviceType
        )

        nonSmokingControl.update(state.nonSmokingState, shouldControlToggleInternally)
        serviceHistoryControl.update(state.serviceHistoryState, shouldControlToggleInternally)
        previousOwnerCountControl.update(state.previousOwnerCountState, shouldControlToggleInternally)
        showCarsWithAccidentsControl.update(state.showCarsWithAccidentsState, shouldControlToggleInternally)
        showDamagedCarsControl.update(state.showDamagedCarsState, shouldControlToggleInternally)

        // The toggle is updated after the controls, and the listeners are rebuilt last so that
        // they capture this exact state.
        toggleComponent.update(state, state.serviceType)
        bindListeners(state)
    }

    // Listeners are rebuilt on each update so that changes are published relative to the latest state.
    private fun bindListeners(state: VehicleHistoryComponent.State) {
        nonSmokingControl.setSingleOptionCheckboxListener(
            createNonSmokingListener(state)
        )
        serviceHistoryControl.setSingleOptionCheckboxListener(
            createServiceHistoryListener(state)
        )
        previousOwnerCountControl.setChipListener(
            createPreviousOwnerCountListener(state)
        )
        showCarsWithAccidentsControl.setSingleOptionCheckboxListener(
            createShowCarsWithAccidentsListener(
                state
            )
        )
        showDamagedCarsControl.setChipListener(
            createShowDamagedCarsListener(
                state
            )
        )
    }

    /**
     * Example: if the captured state has serviceHistoryState selected and the user ticks
     * non-smoking, the published State keeps service history selected and sets
     * nonSmokingState.isSelected to true. Every field except nonSmokingState comes from the state
     * captured when this listener was built.
     */
    private fun createNonSmokingListener(state: VehicleHistoryComponent.State) = object : SingleOptionCheckbox.SingleOptionCheckboxListener {
        override fun onSingleOptionCheckedChange(isChecked: Boolean): Unit =
            publishChange(
                state.copy(
                    nonSmokingState = state.nonSmokingState.copy(isSelected = isChecked)
                )
            )
    }

    /**
     * Same pattern as the non-smoking listener, but only serviceHistoryState.isSelected is
     * replaced by the new checked flag.
     */
    private fun createServiceHistoryListener(state: VehicleHistoryComponent.State) = object : SingleOptionCheckbox.SingleOptionCheckboxListener {
        override fun onSingleOptionCheckedChange(isChecked: Boolean): Unit =
            publishChange(
                state.copy(
                    serviceHistoryState = state.serviceHistoryState.copy(isSelected = isChecked)
                )
            )
    }

    /**
     * The chip group reports the full current selection, which replaces selectedItems wholesale
     * instead of adding or removing one chip. An empty list is published as is.
     */
    private fun createPreviousOwnerCountListener(state: VehicleHistoryComponent.State) = object : ChipGroupControl.ChipGroupControlListener {
        override fun onChipsChecked(selectedItems: List<String>): Unit =
            publishChange(
                state.copy(
                    previousOwnerCountState = state.previousOwnerCountState.copy(
                        selectedItems = selectedItems
                    )
                )
            )

        override fun onMoreChipChecked(config: ChipGroupControl.Config) = Unit
    }

    /**
     * Only showCarsWithAccidentsState.isSelected differs from the captured state in the published
     * copy.
     */
    private fun createShowCarsWithAccidentsListener(state: VehicleHistoryComponent.State) = object : SingleOptionCheckbox.SingleOptionCheckboxListener {
        override fun onSingleOptionCheckedChange(isChecked: Boolean): Unit =
            publishChange(
                state.copy(
                    showCarsWithAccidentsState = state.showCarsWithAccidentsState.copy(isSelected = isChecked)
                )
            )
    }

    /**
     * Same pattern as the previous-owner listener, applied to showDamagedCarsState: the reported
     * list becomes its selectedItems.
     */
    private fun createShowDamagedCarsListener(state: VehicleHistoryComponent.State) = object : ChipGroupControl.ChipGroupControlListener {
        override fun onChipsChecked(selectedItems: List<String>) =
            publishChange(
                state.copy(
                    showDamagedCarsState = state.showDamagedCarsState.copy(selectedItems = selectedItems)
                )
            )

        override fun onMoreChipChecked(config: ChipGroupControl.Config) = Unit
    }

    /**
     * Dagger generates the implementation. Callers pass only the inflated view and get back a
     * holder that still needs bind before update.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            componentView: View
        ): VehicleHistoryViewHolder
    }
}
