/*
 * Defines the MVI contract of the confirmation step: four events that each map to one navigation
 * effect, and a single Booked state with no data, since the page shows nothing that varies.
 */
package com.welnezo.directsales.confirmation

import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState

/** The confirmation step: the appointment is booked. */
class AppointmentConfirmationContract {
    sealed class Event : ViewEvent {
        object Back : Event()
        object Cancel : Event()
        object OpenEmail : Event()
        object GoBackToOverview : Event()
    }

    sealed class State : ViewState {
        object Booked : State()
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            object Back : Navigation()
            object Cancel : Navigation()
            object ToEmailApplication : Navigation()
            object ToStockListScreen : Navigation()
        }
    }
}
