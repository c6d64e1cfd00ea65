/*
 * Drives the make picker: bind stores the service type, make key and search and forwards them to
 * MakeOptionsUseCase, which supplies the list and grid items and applies filters. Grid item clicks
 * come back as SelectMake events, which update the search in the use case and then either open the
 * model screen or go back. getSearch exposes the selection for the fragment result. bind must run
 * before the other members, because the lateinit fields throw otherwise.
 */
package com.welnezo.search.ui.components.makemodel.makescreen

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.core.types.ServiceType
import com.welnezo.core_compose.gridviewcomponent.GridViewItem
import com.welnezo.search.ui.components.makemodel.makescreen.MakeScreenContract.Effect
import com.welnezo.search.ui.components.makemodel.makescreen.MakeScreenContract.Event
import com.welnezo.search.ui.components.makemodel.makescreen.MakeScreenContract.State
import com.welnezo.search.ui.components.makemodel.makescreen.screen.MakeOptionsUseCase
import com.welnezo.search.ui.components.makemodel.makescreen.screen.components.MakeItem
import com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigator
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class MakeFragmentViewModel @Inject constructor(
    private val makeOptionsUseCase: MakeOptionsUseCase,
    private val navigator: MakeModelNavigator,
) : MviViewModel<Event, State, Effect>() {
    private lateinit var serviceType: ServiceType
    private lateinit var makeKey: String
    /**
     * Stays null unless a make was picked for a service type other than CAR or BIKE.
     */
    private var selectedSearch: Search? = null
    private lateinit var search: Search

    fun bind(
        serviceType: ServiceType,
        key: String,
        search: Search,
    ) {
        this.serviceType = serviceType
        this.makeKey = key
        this.search = search
        makeOptionsUseCase.bind(serviceType, key, search)
    }

    fun getSearch() = selectedSearch

    /**
     * Grid layout is offered only for CAR and BIKE, the same types that continue to the model
     * screen.
     */
    fun isGridViewAvailable(): Boolean =
        when (serviceType) {
            ServiceType.CAR -> true
            ServiceType.BIKE -> true
            else -> false
        }

    /**
     * Each grid item's click becomes a SelectMake event, so it follows the same path as any other
     * selection.
     */
    fun loadGridMakes(): List<GridViewItem> = makeOptionsUseCase.getGridMakes { setEvent(Event.SelectMake(it)) }

    fun loadMakes(): Flow<List<MakeItem>> = makeOptionsUseCase.getMakes()

    override fun setInitialState(): State = State.Loaded

    override fun handleEvents(event: Event) {
        when (event) {
            is Event.SelectMake -> {
                // update search in the options use case
                selectedSearch = makeOptionsUseCase.updateAndGetSearch(event.vehicleSearchParameterOption)
                when (serviceType) {
                    ServiceType.CAR, ServiceType.BIKE -> {
                        navigator.navigateToModelScreen(
                            BrandModelVersionSelection.Element(event.vehicleSearchParameterOption),
                            serviceType,
                            search = search,
                        )
                        // the model screen gives the result then
                        selectedSearch = null
                    }

                    else -> {
                        navigator.goBack()
                    }
                }
            }

            is Event.FilterOptionsByLabel -> {
                makeOptionsUseCase.filterOptionsByLabel(event.label)
            }
        }
    }
}
