/*
 * Declares the make screen's MVI contract: the user can pick a make or narrow the list by typed
 * text, the screen has a single loaded state, and it has no side effects.
 */
package com.welnezo.search.ui.components.makemodel.makescreen

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState

/** The make screen's events, state and effects. */
class MakeScreenContract {
    sealed class Event : ViewEvent {
        data class SelectMake(val vehicleSearchParameterOption: VehicleSearchParameterOption) : Event()

        /**
         * Carries the typed text as it was entered; this contract does not say how it is matched
         * against labels.
         */
        data class FilterOptionsByLabel(val label: String) : Event()
    }

    sealed class State : ViewState {
        object Loaded : State()
    }

    sealed class Effect : ViewSideEffect
}
