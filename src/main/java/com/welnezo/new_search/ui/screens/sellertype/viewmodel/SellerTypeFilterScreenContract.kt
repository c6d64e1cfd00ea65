/*
 * Defines the MVI contract for the seller-type filter screen: the two events the view can send, a
 * loading state and a success state, and an effect type that declares no subtypes.
 */
package com.welnezo.new_search.ui.screens.sellertype.viewmodel

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState
import com.welnezo.new_search.ui.components.radiogroup.RadioGroupComponentState

sealed class SellerTypeFilterScreenContract {

    sealed class Event : ViewEvent {
        data object AnyTypeSelected : Event()
        data class SellerTypeSelected(val option: VehicleSearchParameterOption) : Event()
    }

    sealed class State : ViewState {
        data object Loading : State()
        /**
         * Carries the radio group state, which the view model rebuilds in full after every event.
         */
        data class Success(val sellerTypeState: RadioGroupComponentState) : State()
    }

    sealed class Effect : ViewSideEffect
}
