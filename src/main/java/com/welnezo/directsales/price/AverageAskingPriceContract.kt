/*
 * Defines the MVI contract of the price step: the events the screen sends, the states it renders
 * and the one-shot navigation effects. The vehicle details in Success are what ChooseDealership
 * carries into ToDealerSelection.
 */
package com.welnezo.directsales.price

import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState

/** The average asking price step: the estimate for the listing's vehicle. */
class AverageAskingPriceContract {
    sealed class Event : ViewEvent {
        object Back : Event()
        object Cancel : Event()
        data class ChooseDealership(val vehicleDetails: VehicleDetailsModel) : Event()
    }

    /**
     * Loading is the starting state. Error stands for any failure of the loading requests.
     */
    sealed class State : ViewState {
        object Loading : State()
        object Error : State()
        /**
         * estimatedPrice is already formatted text, not a number.
         */
        data class Success(val estimatedPrice: String, val vehicleDetails: VehicleDetailsModel) : State()
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            object Back : Navigation()
            object Cancel : Navigation()
            data class ToDealerSelection(val vehicleDetails: VehicleDetailsModel) : Navigation()
        }
    }
}
