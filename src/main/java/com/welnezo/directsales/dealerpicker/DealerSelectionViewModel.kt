/*
 * Runs the dealer step: loads dealers for the vehicle's zip code through
 * DealersAndAvailabilityReducer and lets the user change the zip code by typing or through
 * suggestions. It stores the vehicle and the picked dealer in AppointmentUpdater, where the
 * appointment and booking steps read them. The zip input flag and the suggestion toggle live in
 * the view model and are laid over every state the reducer returns.
 */
package com.welnezo.directsales.dealerpicker

import androidx.lifecycle.viewModelScope
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.directsales.api.cache.AppointmentUpdater
import com.welnezo.directsales.ZipcodeSuggestionDevToggle
import com.welnezo.directsales.api.location.ZipCodeSuggestionRepo
import com.welnezo.directsales.dealerpicker.DealerSelectionContract.Effect
import com.welnezo.directsales.dealerpicker.DealerSelectionContract.Event
import com.welnezo.directsales.dealerpicker.DealerSelectionContract.State
import com.welnezo.directsales.price.VehicleDetailsModel
import kotlinx.coroutines.launch

/**
 * Loads the dealers near the vehicle's zip code, or near the zip code the user enters; a zip code
 * the backend refuses or with no dealer shows the zip error.
 */
class DealerSelectionViewModel(
    vehicleDetails: VehicleDetailsModel,
    private val updater: AppointmentUpdater,
    private val reducer: DealersAndAvailabilityReducer,
    private val zipCodeSuggestionRepo: ZipCodeSuggestionRepo,
    zipcodeSuggestionDevToggle: ZipcodeSuggestionDevToggle
) : MviViewModel<Event, State, Effect>() {

    /**
     * Replaced on ApplyZipCode, so a Refresh after that reloads for the new zip code.
     */
    private var vehicleDetails = vehicleDetails
    /**
     * Read once at construction, so a toggle change takes effect only for a new view model.
     */
    private val isZipCodeSuggestionEnabled = zipcodeSuggestionDevToggle.isActive
    /**
     * Only ever set to true, so once the input shows it stays shown.
     */
    private var isZipInputActive = false

    init {
        // Stores the vehicle before loading so that a later existing appointment error can read
        // it.
        updater.vehicleDetails = vehicleDetails
        load()
    }

    override fun setInitialState(): State = State.Loading

    override fun handleEvents(event: Event) {
        when (event) {
            Event.Back -> setEffect { Effect.Navigation.Back }
            Event.Cancel -> setEffect { Effect.Navigation.Cancel }
            Event.Refresh -> load()
            Event.ChangeLocation -> {
                isZipInputActive = true
                // Outside Success only the flag changes; the next Success from load then shows the
                // input.
                setState { if (this is State.Success) State.Success(state.copy(isZipInputActive = true)) else this }
            }
            is Event.SetUpAppointment -> {
                // Needs a Success state. The dealer is stored before navigating because
                // AppointmentSelectionViewModel reads it from the updater.
                val dealer = (viewState.value as State.Success).state.dealers[event.index]
                updater.dealer = dealer
                setEffect { Effect.Navigation.ToAppointmentSelection(dealer) }
            }
            is Event.QueryChanged -> queryChanged(event.query)
            is Event.ApplyZipCode -> {
                vehicleDetails = vehicleDetails.copy(zipCode = event.zipCode)
                updater.vehicleDetails = vehicleDetails
                load()
            }
        }
    }

    /** Without suggestions a complete zip code loads at once; with them the suggestions follow the query. */
    private fun queryChanged(query: String) {
        // With suggestions off, 123 does nothing and 1234 applies the zip code at once. With them
        // on, no query loads dealers by itself.
        if (!isZipCodeSuggestionEnabled) return if (query.length == ZIP_CODE_LENGTH) handleEvents(Event.ApplyZipCode(query)) else Unit
        viewModelScope.launch {
            val found = zipCodeSuggestionRepo.suggestions(query)
            setState {
                when (this) {
                    is State.Success -> State.Success(state.copy(zipCodeSuggestions = found))
                    is State.ZipErrorState -> copy(zipCodeSuggestions = found)
                    else -> this
                }
            }
        }
    }

    private fun load() {
        setState { State.Loading }
        viewModelScope.launch {
            val state = reducer.reduce(vehicleDetails)
            // A refused zip code opens the input for all later Success states.
            if (state is State.ZipErrorState) isZipInputActive = true
            setState {
                when (state) {
                    is State.Success -> State.Success(
                        state.state.copy(isZipInputActive = isZipInputActive, isZipCodeSuggestionEnabled = isZipCodeSuggestionEnabled)
                    )
                    is State.ZipErrorState -> state.copy(isZipCodeSuggestionEnabled = isZipCodeSuggestionEnabled)
                    else -> state
                }
            }
        }
    }

    private companion object {
        /**
         * Zip codes count as complete at this many characters.
         */
        const val ZIP_CODE_LENGTH = 4
    }
}
