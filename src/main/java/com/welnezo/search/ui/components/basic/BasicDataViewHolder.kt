/*
 * Wires the basic-data filter section together. On bind it finds the headline and toggle views,
 * passes the shared view, scope, config slices and callbacks to the chip, slider, engine-capacity
 * and vehicle-selection subcomponents, and attaches tracking listeners to their taps. State comes
 * in through update, which caches it and forwards it to every subcomponent. Edits go back out
 * through publishChange, and dialog events are routed to a subcomponent by event type. The cached
 * state is read later by the version text listener and by chip tracking, so both do nothing until
 * update has run once.
 */
package com.welnezo.search.ui.components.basic

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.development.UnicornShepherd
import com.welnezo.filterui.ui.FreeTextInputControl
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.showmoreless.ComponentControlToggle
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.BasicDataChipComponent
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionComponent
import com.welnezo.search.ui.components.basic.slider.BasicDataSliderComponent
import com.welnezo.search.ui.components.tracking.FilterOption
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 0)
class BasicDataViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val translations: BasicDataComponentTranslations,
    private val chipComponent: BasicDataChipComponent,
    private val sliderComponent: BasicDataSliderComponent,
    private val vehicleSelectionComponent: VehicleSelectionComponent,
    private val capacityComponent: EngineCapacityComponent,
    private val toggleState: ComponentControlToggle,
    private val toggleComponent: ToggleComponent<BasicDataComponent.BasicDataState, BasicDataViewHolder>,
    private val unicornShepherd: UnicornShepherd,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker

) : ComponentViewHolder<BasicDataState, BasicDataComponent.BasicDataConfig, SearchDialogEvents> {

    /**
     * Resolved at construction, unlike the views looked up in bind, so componentView must already
     * contain R.id.version_control when the holder is created.
     */
    private val versionControl: FreeTextInputControl = componentView.findViewById(R.id.version_control)
    private var headLineControl: WidgetHeadLineControl? = null
    private lateinit var toggleButton: ToggleControlView
    /**
     * The last state passed to update, used by listeners that need current values; null until the
     * first update.
     */
    private var state: BasicDataState? = null

    @AssistedFactory
    interface Factory {
        fun create(componentView: View): BasicDataViewHolder
    }

    /**
     * Records a version tap on the given holder's tracker.
     */
    private fun onVersionClicked(
        basicDataViewHolder: BasicDataViewHolder,
        view: View
    ) {
        basicDataViewHolder.searchFilterToggleTracker.trackVersion()
    }

    /**
     * Filters the cached state's vehicle-condition itemsToTrack pairs by their first element and
     * reports each matching second element to the listener. For example, pairs ("New", a),
     * ("Used", b), ("New", c) with label "New" report a, then c. Nothing is reported if the cached
     * state or any link in that chain is null.
     */
    private fun trackChipItemsByLabel(
        listener: ChipGroupControl.CustomTrackableItemListener,
        chipLabel: String
    ) {
        val selectedItems = this.state?.chipGroupStates?.vehicleConditions?.itemsToTrack
            ?.filter { it.first == chipLabel }
            ?: emptyList()
        selectedItems.forEach {
            listener.onCustomTrackableItemClicked(it.second)
        }
    }

    override fun bind(
        scope: CoroutineScope,
        publishChange: (BasicDataState) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        config: BasicDataComponent.BasicDataConfig,
        dialogChanges: (BasicDataState) -> Search
    ) {
        headLineControl = componentView.findViewById(R.id.basic_data_headline_ui_component)
        toggleButton = componentView.findViewById(R.id.basic_data_toggle_control)
        toggleComponent.bind(toggleButton, this)
        // On expand or collapse, each subcomponent and the version control shows or hides its part
        // using the state handed over by the toggle component.
        toggleComponent.doOnToggleChange { isExpanded: Boolean, state: BasicDataState ->
            vehicleSelectionComponent.toggle(isExpanded, state.vehicleSelectionState)
            chipComponent.toggleVisibility(isExpanded, state)
            sliderComponent.toggleVisibility(isExpanded, state)
            capacityComponent.toggleVisibility(isExpanded, state)
            versionControl.toggle(isExpanded, state.versionState)
        }
        // The click callback only records the new expansion for BASIC_DATA; the visibility change
        // itself runs through doOnToggleChange above.
        toggleComponent.doOnClickListener { isExpanded: Boolean ->
            searchFilterToggleTracker.trackToggleChange(FilterOption.BASIC_DATA, isExpanded)
        }

        // Chips and vehicle selection also get showDialog and dialogChanges because they open
        // dialogs; sliders and capacity only receive publishChange.
        chipComponent.bind(
            componentView, scope, config.chipGroupConfigurations,
            publishChange, showDialog, dialogChanges
        )
        chipComponent.setOnClickBodyTypeListener {
            searchFilterToggleTracker.trackBodyType()
        }

        chipComponent.setOnClickMileageListener {
            searchFilterToggleTracker.trackMileage()
        }
        chipComponent.setOnClickFirstRegistrationListener {
            searchFilterToggleTracker.trackFirstRegistration()
        }
        chipComponent.setOnClickSpecificVehicleConditionListener(searchFilterToggleTracker)
        // Chips chosen in a dialog are tracked by label, using the item pairs in the cached state.
        chipComponent.setOnDialogCustomTrackableChipListener {
            trackChipItemsByLabel(searchFilterToggleTracker, it)
        }
        chipComponent.setOnClickDoorsListener {
            searchFilterToggleTracker.trackDoors()
        }
        chipComponent.setOnClickSeatsListener {
            searchFilterToggleTracker.trackSeats()
        }

        sliderComponent.bind(componentView, scope, config.sliderConfigurations, publishChange)
        capacityComponent.bind(componentView, scope, config.capacityConfig, publishChange)
        vehicleSelectionComponent.bind(
            componentView, scope, config.vehicleSelectionConfig,
            publishChange, showDialog, dialogChanges
        )
        vehicleSelectionComponent.setOnBrandClickListener {
            searchFilterToggleTracker.trackBrand()
        }
        vehicleSelectionComponent.setOnModelClickListener {
            searchFilterToggleTracker.trackModel()
        }
        versionControl.bind(config.versionConfig)
        // Each text change is first passed to unicornShepherd with the view's context. It then
        // publishes a copy of the cached state with only the version text replaced, and publishes
        // nothing if no state is cached yet.
        versionControl.setDoOnTextChanged { input: String ->
            unicornShepherd.process(componentView.context, input)
            this.state?.let { state -> publishChange(state.copy(versionState = state.versionState.copy(text = input))) }
        }
        versionControl.setOnClickListener { view ->
            onVersionClicked(this@BasicDataViewHolder, view)
        }
        // The two lambdas track icon taps and headline taps as separate events for the same
        // component type.
        headLineControl?.bind(
            translations.componentHeader,
            R.drawable.ic_basic_data,
            { tracker.trackIconTapped(ComponentType.BASIC_DATA) },
            { tracker.trackHeadLineTapped(ComponentType.BASIC_DATA) })
    }

    override fun handleDialogEvent(event: SearchDialogEvents, internalState: BasicDataState) {
        // Branches are tested in order, so VehicleInput goes to vehicle selection, any other
        // BasicDataDialogEvents goes to the chip component, and events of other types are ignored.
        when (event) {
            is BasicDataDialogEvents.VehicleInput -> vehicleSelectionComponent.handleDialogEvents(event, internalState)
            is BasicDataDialogEvents -> chipComponent.handleDialogEvent(event, internalState)
            else -> Unit
        }
    }

    override fun update(state: BasicDataState) {
        // Stored before forwarding so that listeners fired during the updates below already see
        // the new state.
        this.state = state
        // Chips and sliders receive the expansion flag that toggleState holds for this holder and
        // the current service type.
        chipComponent.update(state, toggleState.get(this, state.vehicleSelectionState.serviceType))
        sliderComponent.update(state, toggleState.get(this, state.vehicleSelectionState.serviceType))
        versionControl.update(state.versionState)
        vehicleSelectionComponent.update(state)
        capacityComponent.update(state)
        toggleComponent.update(state, state.vehicleSelectionState.serviceType)
    }
}
