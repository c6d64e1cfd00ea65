/*
 * Declares the model screen's MVI contract. The user can add or remove a single model or a whole
 * model line, clear the pick, narrow the list by label or remove the make. The screen has a single
 * loaded state and no side effects.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState

/** The model screen's events, state and effects. */
class ModelScreenContract {
    sealed class Event : ViewEvent {
        /**
         * Picks one model, as opposed to AddModelLine, which works on a whole line.
         */
        data class AddModel(val vehicleSearchParameterOption: VehicleSearchParameterOption) : Event()

        data class RemoveModel(val vehicleSearchParameterOption: VehicleSearchParameterOption) : Event()

        /**
         * Unlike the model events, the option here may be null.
         */
        data class AddModelLine(val vehicleSearchParameterOption: VehicleSearchParameterOption?) : Event()

        data class RemoveModelLine(val vehicleSearchParameterOption: VehicleSearchParameterOption?) : Event()

        /** "Any model": nothing picked. */
        object SelectAnyOption : Event()

        data class FilterOptionsByLabel(val label: String) : Event()

        /**
         * Carries the whole make entry, not an option, so the make is removed along with its
         * picks.
         */
        data class RemoveMake(val element: BrandModelVersionSelection.Element) : Event()
    }

    sealed class State : ViewState {
        object Loaded : State()
    }

    sealed class Effect : ViewSideEffect
}
