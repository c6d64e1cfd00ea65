/*
 * Binds a make and model search widget. bind() looks up the child views, wires the add button, and
 * gives MakeModelSelectionView the update function of a selection events flow. The flow's stream
 * is collected into handleMakeModelSelectionEvent, so user actions in the view come back here.
 * update() stores the latest State, pushes its selection state into the view and refreshes the add
 * button. bind must run before update, because update touches views held in lateinit fields.
 */
package com.welnezo.search.ui.components.makemodel

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.development.UnicornShepherd
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.makemodel.MakeModelComponent.State
import com.welnezo.search.ui.components.makemodel.events.MakeModelSelectionEvent
import com.welnezo.search.ui.components.makemodel.events.MakeModelSelectionEventsFlow
import com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigator
import com.welnezo.search.ui.components.makemodel.views.makemodelview.MakeModelSelectionView
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import com.google.android.material.button.MaterialButton
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MakeModelViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val translations: As24Translations,
    private val makeModelNavigator: MakeModelNavigator,
    private val unicornShepherd: UnicornShepherd,
    private val searchComponentsTracker: SearchComponentsTracker,
    private val throwableReporter: ThrowableReporter
) : ComponentViewHolder<State, MakeModelComponent.Config, SearchDialogEvents> {

    /**
     * Supplied by bind. Edits are never applied locally: a copied State is passed here, and the
     * view only changes once the owner calls update with it.
     */
    private lateinit var publishChange: (State) -> Unit

    /**
     * Last State given to update. While it is null, add clicks and every selection event are
     * ignored.
     */
    private var state: State? = null

    private lateinit var headLineControl: WidgetHeadLineControl
    private lateinit var addMakeModelButton: MaterialButton
    private lateinit var makeModelSelectionView: MakeModelSelectionView
    private lateinit var maximumSelectionText: TextView

    /**
     * Bridge between the selection view and this holder: the view writes into it through update,
     * and bind collects its stream in the given scope.
     */
    private val selectionEventsFlow = MakeModelSelectionEventsFlow()

    @AssistedFactory
    interface Factory {
        fun create(componentView: View): MakeModelViewHolder
    }

    /**
     * Dialog events have no effect on this component.
     */
    override fun handleDialogEvent(event: SearchDialogEvents, internalState: State) {
    }

    override fun bind(
        scope: CoroutineScope,
        publishChange: (State) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        config: MakeModelComponent.Config,
        dialogChanges: (State) -> Search
    ) {

        // These assignments fill the lateinit fields that update and the event handlers rely on.
        this.publishChange = publishChange
        this.headLineControl = componentView.findViewById(R.id.headline_make_model)
        this.addMakeModelButton = componentView.findViewById(R.id.make_model_add_make_model)
        this.makeModelSelectionView = componentView.findViewById(R.id.make_model_selection_view)
        this.maximumSelectionText = componentView.findViewById(R.id.make_model_maximum_reached_text)

        headLineControl.bind(
            translations.getTranslation(R.string.insertion_eurotax_makemodel_label),
            R.drawable.ic_make_model
        )
        addMakeModelButton.setOnClickListener(::onAddMakeModelClicked)
        // The flow is bound to the scope before its stream is collected. Collection via launchIn
        // ends when that scope is cancelled.
        selectionEventsFlow.bind(scope)
        selectionEventsFlow.stream.onEach(::handleMakeModelSelectionEvent).launchIn(scope)
        // The lambda passed here forwards its argument to unicornShepherd together with the
        // component view's context.
        makeModelSelectionView.bind(
            selectionEventsFlow::update,
            scope,
            config,
            translations,
            { unicornShepherd.process(componentView.context, it) },
            throwableReporter
        )
    }

    override fun update(state: State) {
        // Kept so that later clicks and selection events act on the most recent state.
        this.state = state
        makeModelSelectionView.update(state.makeModelSelectionState)
        updateButtons(state)
    }

    private fun onAddMakeModelClicked(view: View) {
        // Does nothing until a first update has supplied a state.
        state?.let {
            navigateToMake(it)
        }
    }

    private fun handleMakeModelSelectionEvent(event: MakeModelSelectionEvent) {
        when (event) {
            is MakeModelSelectionEvent.Edit -> {
                // If the position holds no entry or no element, nothing happens. Otherwise the
                // service type falls back to CAR, and the initial search falls back to a new
                // Search of that type.
                state?.makeModelSelectionState?.get(event.position)?.element?.let { element ->
                    val serviceType = state?.serviceType ?: ServiceType.CAR
                    makeModelNavigator.navigateToModelScreen(
                        element,
                        serviceType,
                        false,
                        state?.initialSearch ?: Search(serviceType)
                    )
                }
            }
            is MakeModelSelectionEvent.Delete -> {
                // The row is removed only in the published copy; the view still shows it until
                // update arrives.
                state?.let { state ->
                    publishChange(state.copy(makeModelSelectionState = state.makeModelSelectionState.delete(event.position)))
                }
            }
            is MakeModelSelectionEvent.SetVariant -> {
                state?.let { state ->
                    publishChange(state.copy(makeModelSelectionState = state.makeModelSelectionState.setVariant(event.position, event.variant)))
                }
            }
            is MakeModelSelectionEvent.DeleteVariant -> {
                state?.let { state ->
                    publishChange(state.copy(makeModelSelectionState = state.makeModelSelectionState.deleteVariant(event.position)))
                    // Tracking runs only when a state exists, after the change has been published.
                    searchComponentsTracker.trackRemoveVariantClick()
                }
            }
            is MakeModelSelectionEvent.ShowVariantField -> {
                // The new selection state is drawn but neither stored nor published, so the next
                // update from the owner replaces it with whatever the published state holds.
                state?.let { state ->
                    val newState = state.makeModelSelectionState.showVariant(event.position)
                    makeModelSelectionView.update(newState)
                    searchComponentsTracker.trackAddVariantClick()
                }
            }
            is MakeModelSelectionEvent.HideVariantField -> {
                // Same as showing a variant field: only the view is redrawn, and the stored state
                // is untouched.
                state?.let { state ->
                    val newState = state.makeModelSelectionState.hideVariant(event.position)
                    makeModelSelectionView.update(newState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Example: two non-empty rows and one empty row give a count of 2, below the limit of 3, so
     * the button stays enabled with the add text. Three non-empty rows show the maximum text,
     * disable the button and dim it to 0.6. With zero rows the button shows the select text
     * instead.
     */
    private fun updateButtons(state: State) {
        // take only MakeModels which are not empty
        val selectedCount = state.makeModelSelectionState.states
            .map { it.isNotEmpty() }
            .count { it }
        val isAtLimit = selectedCount >= 3
        maximumSelectionText.isVisible = isAtLimit
        addMakeModelButton.isEnabled = !isAtLimit
        addMakeModelButton.isClickable = !isAtLimit
        addMakeModelButton.alpha = if (isAtLimit) 0.6f else 1f
        addMakeModelButton.text = when (selectedCount) {
            0 -> translations.getTranslation(com.welnezo.core.R.string.searchform_select_makemodel_button)
            else -> translations.getTranslation(com.welnezo.core.R.string.searchform_add_makemodel_button)
        }
    }

    /**
     * The navigator receives the whole current State, not just the selection.
     */
    private fun navigateToMake(state: State) {
        makeModelNavigator.navigateToMakeScreen(state)
    }
}
