/*
 * Maps booking results to the booked appointment's state: one reducer takes the confirmation
 * answer, the other a bare id, and both only wrap the id without making any call. Booked, the
 * page's only state, carries that AppointmentBookedState.
 */
package com.welnezo.directsales.booked

import com.welnezo.core.mvi.Reducer
import com.welnezo.core.mvi.ViewState
import com.welnezo.directsales.api.directsales.DirectSalesAppointmentConfirmationResponse
import javax.inject.Inject

/** The booked appointment's page. */
class AppointmentBookedContract {
    sealed class State : ViewState {
        data class Booked(val appointment: AppointmentBookedState) : State()
    }
}

/** A booked appointment, by its id. */
data class AppointmentBookedState(val appointmentId: String)

/** The booked appointment from the booking's answer. */
class AppointmentConfirmationReducer @Inject constructor() :
    Reducer<DirectSalesAppointmentConfirmationResponse, AppointmentBookedState> {
    /**
     * Copies the id unchanged; the answer has no other field.
     */
    override suspend fun reduce(input: DirectSalesAppointmentConfirmationResponse) = AppointmentBookedState(input.id)
}

/** The booked appointment's page for an appointment id. */
class AppointmentConfirmAndBookedReducer @Inject constructor() : Reducer<String, AppointmentBookedContract.State> {
    override suspend fun reduce(input: String) = AppointmentBookedContract.State.Booked(AppointmentBookedState(input))
}
