/*
 * Drives the search filter component list. On creation it starts collecting the provider's
 * summarized components on the main dispatcher and wraps each emission in State.Success, replacing
 * the initial Loading state. UI events become calls on collaborators: selections and back presses
 * turn into destination events for the destination manager, and the show more/less click goes to
 * the expanded/collapsed use case. Event handling in this class never sets state itself; the
 * screen changes only when the components flow emits.
 */
package com.welnezo.new_search.ui.screens.searchfilters.viewmodel

import androidx.lifecycle.viewModelScope
import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.new_search.navigation.SearchFilterDestinationManager
import com.welnezo.new_search.navigation.SearchFilterDestinationManager.DestinationEvent
import com.welnezo.new_search.ui.componentprovider.SummarizedFilterComponentsProvider
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.Effect
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.Event
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.Event.ApplyCurrentFilters
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.Event.BackPressed
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.Event.ClearCurrentFilters
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.Event.ComponentSelected
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.Event.ShowMoreLessClicked
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract.State
import com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchFilterComponentsViewModel @Inject constructor(
    dispatcherProvider: DispatcherProvider,
    private val searchFilterDestinationManager: SearchFilterDestinationManager,
    private val summarizedFilterComponentsProvider: SummarizedFilterComponentsProvider,
    private val expandedCollapsedStateUseCase: ExpandedCollapsedStateUseCase
) : MviViewModel<Event, State, Effect>() {

    init {
        // The job is launched in viewModelScope, so collection stops when the view model is
        // cleared. collectLatest cancels an unfinished block for an older list as soon as a newer
        // one arrives.
        viewModelScope
            .launch(dispatcherProvider.main) {
                summarizedFilterComponentsProvider
                    .summarizedFilterComponents
                    .collectLatest { components ->
                        setState { State.Success(components) }
                    }
            }
    }

    /**
     * This state is shown until the provider's flow emits its first list.
     */
    override fun setInitialState(): State {
        return State.Loading
    }

    override fun handleEvents(event: Event) {
        when (event) {
            is ComponentSelected -> {
                // The selected component's own destination is wrapped in a DestinationChanged
                // event, so where the user goes is decided by the component and not by this view
                // model.
                searchFilterDestinationManager.processEvent(
                    DestinationEvent.DestinationChanged(
                        event.component.destination
                    )
                )
            }
            BackPressed -> {
                searchFilterDestinationManager.processEvent(DestinationEvent.BackPressed)
            }
            ShowMoreLessClicked -> {
                // No state is set here; the list on screen updates only when the components flow
                // emits again.
                expandedCollapsedStateUseCase.toggle()
            }
            ApplyCurrentFilters -> {}
            ClearCurrentFilters -> {}
        }
    }
}
