/*
 * Defines the MVI contract of the dealer step: events for navigation, retry, zip entry and dealer
 * choice, states for loading, failure, dealers found and a refused zip code, and the navigation
 * effects.
 */
package com.welnezo.directsales.dealerpicker

import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState

/** The dealer step: dealers near a zip code. */
class DealerSelectionContract {
    sealed class Event : ViewEvent {
        object Back : Event()
        object Cancel : Event()
        /**
         * Reloads the dealers for the current zip code.
         */
        object Refresh : Event()
        object ChangeLocation : Event()
        /**
         * index points into the dealers of the current Success state.
         */
        data class SetUpAppointment(val index: Int) : Event()
        data class QueryChanged(val query: String) : Event()
        data class ApplyZipCode(val zipCode: String) : Event()
    }

    sealed class State : ViewState {
        object Loading : State()
        object Error : State()
        data class Success(val state: DealerSelectionState) : State()
        /**
         * Holds the zip entry without any dealer list, since the reducer found no dealers for
         * zipCode.
         */
        data class ZipErrorState(
            val zipCode: String,
            val isZipInputActive: Boolean,
            val isZipCodeSuggestionEnabled: Boolean,
            val zipCodeSuggestions: List<String>
        ) : State()
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            object Back : Navigation()
            object Cancel : Navigation()
            data class ToAppointmentSelection(val dealer: Dealer) : Navigation()
        }
    }
}

data class DealerSelectionState(
    val isZipInputActive: Boolean,
    val currentPostCode: String,
    val dealers: List<Dealer>,
    val isZipCodeSuggestionEnabled: Boolean,
    val zipCodeSuggestions: List<String>
)
