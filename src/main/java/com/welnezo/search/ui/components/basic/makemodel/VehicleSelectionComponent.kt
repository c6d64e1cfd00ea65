/*
 * Sits between the vehicle brand, model and version views and a parent BasicDataState, turning
 * view clicks and dialog results into edited copies of that state. `bind` wires the flow of data:
 * view events pass through EventForwarder into VehicleSelectionEventsFlow and are handled against
 * the latest state in stateFlow, while each new vehicleSelectionState is pushed back into the
 * container view. Every edit builds a new state with the copy helpers and hands it to
 * `publishChange`; the component only takes in a state when `update` is called. `bind` must run
 * before any other member that touches the view or the callbacks, and `converterModel` also needs
 * an earlier `update`.
 */
package com.welnezo.search.ui.components.basic.makemodel

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.remove
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ComponentControl
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents.VehicleInput
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents.VehicleInput.VehicleBrandInput
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents.VehicleInput.VehicleModelInput
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter.VehicleSelectionConfig
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter.VehicleSelectionState as State
import com.welnezo.search.ui.components.basic.makemodel.views.VehicleSelectionContainerView
import com.welnezo.search.ui.components.basic.makemodel.views.dialogs.BrandDialogCreator
import com.welnezo.search.ui.components.basic.makemodel.views.dialogs.ModelDialogCreator
import com.welnezo.search.ui.components.basic.makemodel.views.dialogs.ModelSelectionDialogState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class VehicleSelectionComponent @Inject constructor(
    private val searchSelectionPreferences: VehicleSearchSelectionPreferences,
    private val brandDialogCreator: BrandDialogCreator,
    private val modelDialogCreator: ModelDialogCreator
) : ComponentControl,
    ToggleHandler<State> {

    /**
     * These lateinit fields are set in `bind`, except `selectionState`, which is set in `update`;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var publishChange: (BasicDataState) -> Unit
    private lateinit var showDialog: ((Fragment) -> DialogFragment) -> Unit
    /**
     * Turns an edited state into a Search without publishing it; only `converterModel` calls it.
     */
    private lateinit var dialogChanges: (BasicDataState) -> Search
    /**
     * Non-null copy of the last state passed to `update`, read by `converterModel`.
     */
    private lateinit var selectionState: BasicDataState
    private lateinit var vehicleSelectionContainer: VehicleSelectionContainerView

    private val toggleHandlerControl = ToggleHandlerControl<State>()
    private val eventsFlow = VehicleSelectionEventsFlow()
    /**
     * Stays null until the first `update`, so view events that arrive before then are dropped.
     */
    private val stateFlow = MutableStateFlow<BasicDataState?>(null)
    /**
     * Defaults to a no-op so clicks made before a listener is set still open their dialogs.
     */
    private var onBrandClick: () -> Unit = NoOpBrandClickListener
    private var onModelClick: () -> Unit = NoOpModelClickListener

    fun bind(
        parentView: View,
        scope: CoroutineScope,
        config: VehicleSelectionConfig,
        publishChange: (BasicDataState) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        dialogChanges: (BasicDataState) -> Search
    ) {
        this.scope = scope
        this.publishChange = publishChange
        this.showDialog = showDialog
        this.dialogChanges = dialogChanges

        vehicleSelectionContainer = parentView.findViewById(com.welnezo.search.R.id.vehicle_selection_container)

        // The container is the only view shown or hidden by toggleHandlerControl.
        setViewsToToggle(vehicleSelectionContainer)

        eventsFlow.bind(scope)

        // Each event is handled against the state current at that moment, not the state at bind
        // time.
        eventsFlow.stream
            .onEach { event ->
                stateFlow.value?.let { handleEvent(event, it) }
            }
            .launchIn(scope)

        // distinctUntilChanged skips redrawing when another part of BasicDataState changes but the
        // vehicle selection stays equal.
        stateFlow.mapNotNull { it?.vehicleSelectionState }
            .distinctUntilChanged()
            .onEach { state ->
                vehicleSelectionContainer.update(state)
            }
            .launchIn(scope)

        // Bound after both collectors are launched; EventForwarder pushes each view callback into
        // eventsFlow.
        vehicleSelectionContainer.bind(config, EventForwarder(eventsFlow), scope)

        // Drops any focus a child view took while being bound.
        vehicleSelectionContainer.findFocus()?.clearFocus()
    }

    /**
     * Callback handed to the model dialog: converts its chosen options against the element at that
     * position in `selectionState`, swaps the element in, and returns a Search through
     * `dialogChanges` without publishing. A null conversion leaves the element unchanged.
     */
    internal fun converterModel(internalState: ModelSelectionDialogState): Search {
        val changedElement = modelDialogCreator.convertModelOptionsToSelection(
            internalState.selectedOptions,
            selectionState.vehicleSelectionState[internalState.position]
        )
        val updatedState = updateElement(selectionState, internalState.position, ReplaceElementWithClicked(changedElement))

        return dialogChanges(updatedState)
    }

    private fun handleEvent(event: VehicleSelectionViewEvent, currentState: BasicDataState) {
        when (event) {
            is ModelClicked -> {
                // The listener runs before the dialog is requested.
                onModelClick()
                showModelDialog(event.position, currentState.vehicleSelectionState)
            }
            is BrandClicked -> {
                onBrandClick()
                showBrandDialog(event.position, currentState.vehicleSelectionState)
            }
            is DeleteModel -> {
                val updatedState = updateElement(currentState, event.position, ClearModelOptions)

                publishChange(updatedState)
            }
            is DeletePosition -> {
                // Removes the entry, then fits the stored preferred position for the service type
                // to the shorter list before publishing.
                publishChange(
                    removePosition(currentState, event.position).also {
                        clampSelectedPosition(searchSelectionPreferences, it.vehicleSelectionState.selection, it.vehicleSelectionState.serviceType)
                    }
                )
            }
            is DeleteBrand -> {
                val updatedState = updateElement(currentState, event.position, ClearBrandOptions)

                publishChange(updatedState)
            }
            is DeleteVersion -> {
                val updatedState = updateElement(currentState, event.position, ClearVersionSelection)

                publishChange(updatedState)
            }

            is ToggleExpandState -> {
                // Only expanding records the position as preferred; collapsing leaves the stored
                // value alone.
                if (event.expanded) {
                    searchSelectionPreferences.set(
                        currentState.vehicleSelectionState.serviceType,
                        event.position
                    )
                }
                vehicleSelectionContainer.toggle(event.expanded, event.position)

                // removePosition also filters out every brandless element, so each call here
                // publishes the same state: [A, blank, B] publishes [A, B].
                currentState.vehicleSelectionState.selection.forEachIndexed { index, element ->
                    if (element.brand == null) {
                        publishChange(removePosition(currentState, index))
                    }
                }
            }
            is VersionChanged -> {
                // Ignored when the element has no version parameter.
                currentState.vehicleSelectionState.get(event.position).versionParameter?.let { parameter ->

                    val updatedState = updateElement(currentState, event.position, SetVersionOption(parameter, event))

                    publishChange(updatedState)
                }
            }

            is AddEmpty -> {
                // Drops brandless entries, appends one blank entry and marks it preferred: [A,
                // blank] becomes [A], then [A, blank], and preference index 2 - 1 = 1.
                var updatedState = currentState
                currentState.vehicleSelectionState.selection.forEachIndexed { index, element ->
                    if (element.brand == null) {
                        updatedState = removePosition(currentState, index)
                    }
                }
                updatedState = updateSelection(updatedState) { it.appendDefaultElement() }
                searchSelectionPreferences.set(
                    updatedState.vehicleSelectionState.serviceType,
                    updatedState.vehicleSelectionState.selection.count() - 1
                )
                publishChange(updatedState)
            }
        }
    }

    /**
     * The dialog is built only when `showDialog` supplies the host Fragment.
     */
    private fun showBrandDialog(position: Int, state: State) {
        val create: (Fragment) -> DialogFragment = { brandDialogCreator.create(it, position, state) }
        showDialog(create)
    }

    private fun showModelDialog(position: Int, state: State) {
        // The model dialog gets `converterModel` so it can preview a Search for its choices.
        val create: (Fragment) -> DialogFragment = { modelDialogCreator.create(it, position, state, ::converterModel) }
        showDialog(create)
    }

    /**
     * Removes the entry at `position`, then also drops every element without a brand. For example,
     * removing index 0 from [A, blank, B] gives [B].
     */
    private fun removePosition(state: BasicDataState, position: Int): BasicDataState {
        val selection =
            remove(state.vehicleSelectionState.selection, position).filter { it.brand != null }
        return state.copy(
            vehicleSelectionState = state.vehicleSelectionState.copy(
                selection = BrandModelVersionSelection(
                    selection
                )
            )
        )
    }

    /**
     * Keeps the stored position if it still points at an element; otherwise it uses 0 for an empty
     * list and the last index for any other list. Stored 3 with two elements becomes 1.
     */
    private fun clampSelectedPosition(
        prefs: VehicleSearchSelectionPreferences,
        selection: BrandModelVersionSelection,
        serviceType: ServiceType
    ) {
        val selectedPosition = when {
            selection.elementAtOrNull(prefs.get(serviceType)) != null -> prefs.get(serviceType)

            selection.lastOrNull() == null -> 0

            else -> selection.count() - 1
        }

        searchSelectionPreferences.set(serviceType, selectedPosition)
    }

    /**
     * Appends the single blank element held in `emptySelection`.
     */
    private fun BrandModelVersionSelection.appendDefaultElement() =
        BrandModelVersionSelection(this + emptySelection)

    /**
     * Replaces the whole selection list with the result of `newSelection` and leaves the rest of
     * the state as it was.
     */
    private fun updateSelection(
        state: BasicDataState,
        newSelection: (BrandModelVersionSelection) -> BrandModelVersionSelection
    ) = with(state) {
        copy(
            vehicleSelectionState = vehicleSelectionState.copy(
                selection = newSelection(
                    vehicleSelectionState.selection
                )
            )
        )
    }

    /**
     * Applies `update` only to the element at `position`. An index outside the list matches no
     * element, so the state comes back unchanged.
     */
    private fun updateElement(
        state: BasicDataState,
        position: Int,
        update: (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element
    ) =
        with(state) {
            copy(
                vehicleSelectionState = vehicleSelectionState.copy(
                    selection = vehicleSelectionState.selection.let { selection ->
                        selection.copy(
                            selection.mapIndexed { index, element ->
                                if (position == index) update(element) else element
                            }
                        )
                    }
                )
            )
        }

    /**
     * enable and disable only flip isEnabled on the container, which needs `bind` to have run
     * first.
     */
    override fun disable() {
        vehicleSelectionContainer.isEnabled = false
    }

    override fun enable() {
        vehicleSelectionContainer.isEnabled = true
    }

    /**
     * Brand input first runs the brand creator's side effect for the service type, then takes the
     * event's selection as it is. Model input is converted against the element in `internal`, not
     * in `selectionState`. A null result keeps the existing element.
     */
    fun handleDialogEvents(event: VehicleInput, internal: BasicDataState) {

        val changedElement = when (event) {
            is VehicleBrandInput -> brandDialogCreator
                .also { it.handleSideEffect(event, internal.vehicleSelectionState.serviceType) }
                .run { event.selection }

            is VehicleModelInput -> modelDialogCreator.convertModelOptionsToSelection(
                event.selectedOptions,
                internal.vehicleSelectionState[event.position]
            )
        }

        val updatedState = updateElement(internal, event.position, ReplaceElementWithInput(changedElement))

        publishChange(updatedState)
    }

    /**
     * Only one listener is kept, so a later call replaces an earlier one.
     */
    fun setOnBrandClickListener(listener: () -> Unit) {
        onBrandClick = listener
    }

    fun setOnModelClickListener(listener: () -> Unit) {
        onModelClick = listener
    }

    /**
     * Visibility toggling is fully delegated to toggleHandlerControl.
     */
    override fun shouldShow(state: State, isExpanded: Boolean): Boolean = toggleHandlerControl.shouldShow(state, isExpanded)

    override fun toggle(expanded: Boolean, state: State) {
        toggleHandlerControl.toggle(expanded, state)
    }

    /**
     * Sets both fields. `selectionState` feeds `converterModel`, and the stateFlow value redraws
     * the container and lets events through.
     */
    fun update(parentState: BasicDataState) {
        selectionState = parentState
        stateFlow.value = parentState
    }

    override fun visible(isVisible: Boolean) {
        // GONE also removes the container from layout.
        vehicleSelectionContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setViewsToToggle(vararg views: View) {
        toggleHandlerControl.setViewsToToggle(*views)
    }

    /**
     * Adapts the view's callback to the events flow.
     */
    private class EventForwarder(private val eventsFlow: VehicleSelectionEventsFlow) :
        (VehicleSelectionViewEvent) -> Unit {
        override fun invoke(event: VehicleSelectionViewEvent) {
            eventsFlow.update(event)
        }
    }

    /**
     * Builds the typed version option against the element's own version parameter.
     */
    private class SetVersionOption(
        private val parameter: VehicleSearchParameter,
        private val event: VehicleSelectionViewEvent
    ) : (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element {

        /**
         * The typed input is the option's label and value. The cast holds because this is only
         * built in the VersionChanged branch.
         */
        override fun invoke(element: BrandModelVersionSelection.Element) =
            element.copy(
                version = VehicleSearchParameterOption((event as VersionChanged).input, event.input, parameter)
            )
    }

    /**
     * Clears only the chosen version and keeps the model and version option sets.
     */
    private object ClearVersionSelection : (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element {
        override fun invoke(element: BrandModelVersionSelection.Element) =
            element.copy(version = null)
    }

    /**
     * Leaves `version` untouched. The brandless element is later dropped by removePosition,
     * expanding, or AddEmpty.
     */
    private object ClearBrandOptions : (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element {
        override fun invoke(element: BrandModelVersionSelection.Element) =
            element.copy(
                brand = null,
                models = emptySet(),
                versions = emptySet()
            )
    }

    /**
     * Keeps the brand and clears both option sets, but not the chosen `version`.
     */
    private object ClearModelOptions : (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element {
        override fun invoke(element: BrandModelVersionSelection.Element) =
            element.copy(
                models = emptySet(),
                versions = emptySet()
            )
    }

    /**
     * A null element keeps the existing one.
     */
    private class ReplaceElementWithClicked(private val element: BrandModelVersionSelection.Element?) :
        (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element {
        override fun invoke(existing: BrandModelVersionSelection.Element) = element ?: existing
    }

    /**
     * Behaves the same as ReplaceElementWithClicked and is used for dialog input.
     */
    private class ReplaceElementWithInput(private val element: BrandModelVersionSelection.Element?) :
        (BrandModelVersionSelection.Element) -> BrandModelVersionSelection.Element {
        override fun invoke(existing: BrandModelVersionSelection.Element) = element ?: existing
    }

    private object NoOpBrandClickListener : () -> Unit {
        override fun invoke() {
            // NoOp
        }
    }

    private object NoOpModelClickListener : () -> Unit {
        override fun invoke() {
            // NoOp
        }
    }

    /**
     * A blank entry with no brand. Because the brand is null, it is dropped on the next removal,
     * expand, or add, unless a brand is picked first.
     */
    private val emptySelection = BrandModelVersionSelection(
        listOf(
            BrandModelVersionSelection.Element(
                brand = null,
                models = emptySet(),
                versions = emptySet(),
                version = null
            )
        )
    )
}
