package com.welnezo.new_search.ui.screens.sellertype.viewmodel

import com.welnezo.core.mvi.MviViewModel
import com.welnezo.filterui.applyTo
import com.welnezo.new_search.ui.components.radiogroup.RadioGroupComponentState
import com.welnezo.new_search.ui.screens.sellertype.SellerTypeFilterComponentKeys
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenContract.Effect
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenContract.Event
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenContract.State
import com.welnezo.new_search.usecase.ServiceTypeStateUseCase
import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProvider

import javax.inject.Inject

/**
 * Shows the seller type filter as a radio group built from the seller type keys applied to the
 * service type state.
 */
class SellerTypeFilterScreenViewModel @Inject constructor(
    vehicleSearchParameterOptionsProvider: VehicleSearchParameterOptionsProvider,
    serviceTypeStateUseCase: ServiceTypeStateUseCase
) : MviViewModel<Event, State, Effect>() {

    init {

        // Reads serviceTypeState once, during construction, so later changes to that value do not
        // rebuild this state.
        val state = RadioGroupComponentState.collectFor(
            applyTo(SellerTypeFilterComponentKeys.SellerTypeKeys.keys, serviceTypeStateUseCase.serviceTypeState.value),
            vehicleSearchParameterOptionsProvider
        )

        // Replaces the Loading initial state while the view model is still being constructed.
        setState { State.Success(state) }
    }

    override fun setInitialState(): State = State.Loading

    override fun handleEvents(event: Event) {}
}
