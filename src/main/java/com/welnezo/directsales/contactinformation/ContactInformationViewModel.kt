/*
 * Runs the contact step: checks the form with the Validator, books through BookAppointmentReducer,
 * and then either navigates to the confirmation or shows the state the reducer returns. The
 * isValid functions are public so the screen can check each field on its own.
 */
package com.welnezo.directsales.contactinformation

import androidx.lifecycle.viewModelScope
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.directsales.contactinformation.ContactInformationContract.Effect
import com.welnezo.directsales.contactinformation.ContactInformationContract.Event
import com.welnezo.directsales.contactinformation.ContactInformationContract.State
import com.welnezo.validator.Validator
import kotlinx.coroutines.launch

/**
 * Checks the contact data and books the appointment; a slot booked meanwhile shows the existing
 * appointment error.
 */
class ContactInformationViewModel(
    private val bookAppointmentReducer: BookAppointmentReducer,
    private val validator: Validator
) : MviViewModel<Event, State, Effect>() {

    override fun setInitialState(): State = State.InputDataState(ContactInformationData())

    override fun handleEvents(event: Event) = when (event) {
        Event.Cancel -> setEffect { Effect.Navigation.Cancel }
        is Event.BookAppointment -> book(event.data)
        is Event.Refresh -> book(event.data)
        is Event.NavigateToAppointmentSelection -> setEffect { Effect.Navigation.ToAppointmentSelection(event.dealer) }
        is Event.NavigateToDealerSelection -> setEffect { Effect.Navigation.ToDealerSelection(event.vehicleDetailsModel) }
    }

    fun isValidName(name: String) = validator.isValidName(name)

    fun isValidEmail(email: String) = validator.isValidEmail(email)

    fun isValidPhone(phone: String) = validator.isValidPhone(phone)

    /**
     * Short-circuits, so the later checks are skipped once one fails.
     */
    fun isFormValid(name: String, email: String, phone: String) =
        isValidName(name) && isValidEmail(email) && isValidPhone(phone)

    private fun book(data: ContactInformationData) {
        // An invalid form returns without any state or effect, so nothing visible changes here.
        if (!isFormValid(data.fullName, data.email, data.phone)) return
        setState { State.Loading(data) }
        viewModelScope.launch {
            val state = bookAppointmentReducer.reduce(data)
            // On success the state is left at Loading while the navigation effect leads away;
            // Error and ExistingAppointmentError are shown as returned.
            if (state is State.InputDataState) setEffect { Effect.Navigation.ToAppointmentConfirmation } else setState { state }
        }
    }
}
