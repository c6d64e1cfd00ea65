/*
 * Maps each confirmation event to its navigation effect; the state stays Booked for the view
 * model's whole lifetime.
 */
package com.welnezo.directsales.confirmation

import com.welnezo.core.mvi.MviViewModel
import com.welnezo.directsales.confirmation.AppointmentConfirmationContract.Effect
import com.welnezo.directsales.confirmation.AppointmentConfirmationContract.Event
import com.welnezo.directsales.confirmation.AppointmentConfirmationContract.State

/** Turns the confirmation's clicks into navigation. */
class AppointmentConfirmationViewModel : MviViewModel<Event, State, Effect>() {

    override fun setInitialState(): State = State.Booked

    override fun handleEvents(event: Event) = setEffect {
        // Because the when is used as a value, it must cover every Event, so a new event fails to
        // compile until it gets an effect.
        when (event) {
            Event.Back -> Effect.Navigation.Back
            Event.Cancel -> Effect.Navigation.Cancel
            Event.OpenEmail -> Effect.Navigation.ToEmailApplication
            Event.GoBackToOverview -> Effect.Navigation.ToStockListScreen
        }
    }
}
