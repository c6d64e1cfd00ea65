/*
 * Holds the search-filter destination currently shown as a state flow and changes it only through
 * events passed to processEvent. Each event is routed to one update: a destination is stored as
 * given, a route string is first converted by SearchFilterDestination.fromRoute, and a back press
 * stores null.
 */
package com.welnezo.new_search.navigation

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchFilterDestinationManager
@Inject constructor() {

    sealed class DestinationEvent {
        data class DestinationChanged(val destination: SearchFilterDestination?) : DestinationEvent()
        data class RouteChanged(val route: String?) : DestinationEvent()
        data object BackPressed : DestinationEvent()
    }

    // Starts on the components screen, so collectors see that destination before any event
    // arrives; null is the value a back press leaves.
    private val mutableDestination: MutableStateFlow<SearchFilterDestination?> =
        MutableStateFlow(SearchFilterDestination.SearchFilterComponentsScreenDestination)

    val destinationFlow: StateFlow<SearchFilterDestination?> = mutableDestination.asStateFlow()

    private fun dispatchEvent(event: DestinationEvent) {
        when (event) {
            is DestinationEvent.DestinationChanged -> updateDestination(event.destination)
            is DestinationEvent.RouteChanged -> updateDestination(
                SearchFilterDestination.fromRoute(event.route)
            )
            is DestinationEvent.BackPressed -> updateDestination(null)
        }
    }

    private fun updateDestination(destination: SearchFilterDestination?) {
        mutableDestination.value = destination
    }

    fun processEvent(event: DestinationEvent) {
        dispatchEvent(event)
    }
}
