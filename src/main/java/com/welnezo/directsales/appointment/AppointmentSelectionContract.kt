/*
 * Defines the MVI contract of the appointment step: three button events, one state holding the
 * dealer's days and the picks, and the navigation effects the view model emits for them.
 */
package com.welnezo.directsales.appointment

import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState

/** The appointment step: a date and a time slot at the chosen dealer. */
class AppointmentSelectionContract {
    sealed class Event : ViewEvent {
        object Back : Event()
        object Cancel : Event()
        object Continue : Event()
    }

    sealed class State : ViewState {
        /**
         * The state is replaced only at start. The picks change through the mutable fields of
         * data, so Continue reads whatever the screen last wrote there.
         */
        data class ActiveScreen(val data: AppointmentSelectionState) : State()
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            object Back : Navigation()
            object Cancel : Navigation()
            object ToContactInformationScreen : Navigation()
        }
    }
}

/** The dealer's days and what is picked; the screen writes the picks back. */
data class AppointmentSelectionState(
    val availabilityDateAndTimes: List<AvailabilityDateAndTime>,
    val hasAvailableDates: Boolean,
    var selectedDate: AvailabilityDateAndTime,
    var selectedTimeSlot: AvailabilityTimeSlot?
)
