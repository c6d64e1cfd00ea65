/*
 * Backs the seller-type filter screen by turning the current service type into one parameter key,
 * building the radio group from the options provider and writing choices into the shared search
 * state. Each event rewrites the search through SearchStateUseCase and then rebuilds the radio
 * group with collectFor. The init block replaces the Loading state with Success.
 */
package com.welnezo.new_search.ui.screens.sellertype.viewmodel

import com.welnezo.core.mvi.MviViewModel
import com.welnezo.filterui.applyTo
import com.welnezo.new_search.ui.components.radiogroup.RadioGroupComponentState
import com.welnezo.new_search.ui.screens.sellertype.SellerTypeFilterComponentKeys
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenContract.Effect
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenContract.Event
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenContract.State
import com.welnezo.new_search.usecase.SearchStateUseCase
import com.welnezo.new_search.usecase.ServiceTypeStateUseCase
import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProvider

import javax.inject.Inject

class SellerTypeFilterScreenViewModel @Inject constructor(
    private val vehicleSearchParameterOptionsProvider: VehicleSearchParameterOptionsProvider,
    serviceTypeStateUseCase: ServiceTypeStateUseCase,
    private val searchStateUseCase: SearchStateUseCase
) : MviViewModel<Event, State, Effect>() {

    /**
     * Computed once when the view model is built from the service type's value at that moment, so
     * a later service-type change does not alter it.
     */
    private val key = applyTo(SellerTypeFilterComponentKeys.SellerTypeKeys.keys, serviceTypeStateUseCase.serviceTypeState.value)

    init {
        val state = RadioGroupComponentState.collectFor(key, vehicleSearchParameterOptionsProvider)

        setState { State.Success(state) }
    }

    override fun setInitialState(): State = State.Loading

    /** The chosen seller type replaces the search's; "both" removes it. */
    override fun handleEvents(event: Event) {
        val search = searchStateUseCase.searchState.value
        // Drops every entry whose key matches this filter and keeps all other filters. A
        // SellerTypeSelected event then adds its option's parameter mapped to a one-element set,
        // while AnyTypeSelected leaves the entry removed.
        val others = search.asMap.filterKeys { it.key != key }
        searchStateUseCase.setSearch(
            search.copy(
                asMap = if (event is Event.SellerTypeSelected) others + (event.option.vehicleSearchParameter to setOf(event.option)) else others
            )
        )
        setState { State.Success(RadioGroupComponentState.collectFor(key, vehicleSearchParameterOptionsProvider)) }
    }
}
