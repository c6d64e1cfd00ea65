/*
 * Drives the search top app bar by joining the current service type with the current search filter
 * destination into a bar state, and by turning user events into calls on the use cases and the
 * destination manager. The state starts as Loading. The combined flow is launched in
 * viewModelScope, so it stops when the view model is cleared.
 */
package com.welnezo.new_search.ui.components.topappbar.viewmodel

import androidx.lifecycle.viewModelScope
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.new_search.navigation.SearchFilterDestination
import com.welnezo.new_search.navigation.SearchFilterDestinationManager
import com.welnezo.new_search.usecase.SearchStateUseCase
import com.welnezo.new_search.usecase.ServiceTypeStateUseCase
import com.welnezo.search.ui.ServiceTypeItems
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchTopAppBarViewModel @Inject constructor(
    private val serviceTypeStateUseCase: ServiceTypeStateUseCase,
    private val searchStateUseCase: SearchStateUseCase,
    private val serviceTypeItems: ServiceTypeItems,
    private val searchFilterDestinationManager: SearchFilterDestinationManager,
) : MviViewModel<SearchTopAppBarContract.Event, SearchTopAppBarContract.State, SearchTopAppBarContract.Effect>() {

    init {
        // combine emits nothing until both flows have emitted at least once, then emits again on
        // each new value from either, so Loading stays until both have a value.
        combine(
            serviceTypeStateUseCase.getServiceTypeState(),
            searchFilterDestinationManager.destinationFlow
        ) { serviceType, searchFilterDestination ->
            when (searchFilterDestination) {
                is SearchFilterDestination.SearchFilterComponentsScreenDestination -> {
                    SearchTopAppBarContract.State.SearchFilterComponentsTopAppBar(serviceType, serviceTypeItems)
                }
                else -> {
                    SearchTopAppBarContract.State.SearchFilterScreenTopAppBar(
                        searchFilterDestination?.title, searchFilterDestination?.titleRes
                    )
                }
            }
        }.onEach {
            setState { it }
        }.launchIn(viewModelScope)
    }

    override fun setInitialState(): SearchTopAppBarContract.State = SearchTopAppBarContract.State.Loading

    override fun handleEvents(event: SearchTopAppBarContract.Event) {
        when (event) {
            // Only the search state use case is told to clear; this handler does not change the
            // bar's state directly.
            SearchTopAppBarContract.Event.ClearSearch -> searchStateUseCase.clearSearch()
            SearchTopAppBarContract.Event.MenuPressed -> setEffect { SearchTopAppBarContract.Effect.ShowDrawer }
            is SearchTopAppBarContract.Event.ServiceTypeChanged -> serviceTypeStateUseCase.serviceTypeChanged(
                event.serviceType
            )

            // Back is not resolved here; the manager receives it as a BackPressed destination
            // event.
            SearchTopAppBarContract.Event.BackPressed -> {
                searchFilterDestinationManager
                    .processEvent(SearchFilterDestinationManager.DestinationEvent.BackPressed)
            }
        }
    }
}
