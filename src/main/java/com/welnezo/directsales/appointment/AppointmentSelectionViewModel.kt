/*
 * Builds the appointment step from the dealer stored in AppointmentUpdater and, on Continue,
 * stores the picks back there for the booking.
 */
package com.welnezo.directsales.appointment

import com.welnezo.core.mvi.MviViewModel
import com.welnezo.directsales.api.cache.AppointmentUpdater
import com.welnezo.directsales.appointment.AppointmentSelectionContract.Effect
import com.welnezo.directsales.appointment.AppointmentSelectionContract.Event
import com.welnezo.directsales.appointment.AppointmentSelectionContract.State

/**
 * Shows the chosen dealer's days, the first available one and its first slot picked.
 */
class AppointmentSelectionViewModel(private val updater: AppointmentUpdater) : MviViewModel<Event, State, Effect>() {

    override fun setInitialState(): State {
        // Needs updater.dealer, which the dealer step sets before it navigates here; without it
        // this throws.
        val dates = updater.dealer!!.list
        // Falls back to the first day when none is available. For example, days [unavailable,
        // available with 09:00 and 10:00] pick the second day and 09:00. An empty list throws.
        val first = dates.firstOrNull { it.isAvailable } ?: dates.first()
        return State.ActiveScreen(AppointmentSelectionState(dates, dates.any { it.isAvailable }, first, first.slots.firstOrNull()))
    }

    override fun handleEvents(event: Event) = when (event) {
        Event.Back -> setEffect { Effect.Navigation.Back }
        Event.Cancel -> setEffect { Effect.Navigation.Cancel }
        Event.Continue -> {
            val data = (viewState.value as State.ActiveScreen).data
            updater.date = data.selectedDate
            updater.timeSlot = data.selectedTimeSlot
            setEffect { Effect.Navigation.ToContactInformationScreen }
        }
    }
}
