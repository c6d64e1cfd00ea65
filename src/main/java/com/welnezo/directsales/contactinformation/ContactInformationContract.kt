/*
 * Defines the MVI contract of the contact step: form events for booking and retrying, navigation
 * requests out of the existing appointment error, four states that each carry the form data, and
 * the matching navigation effects.
 */
package com.welnezo.directsales.contactinformation

import com.welnezo.core.mvi.ViewEvent
import com.welnezo.core.mvi.ViewSideEffect
import com.welnezo.core.mvi.ViewState
import com.welnezo.directsales.dealerpicker.Dealer
import com.welnezo.directsales.price.VehicleDetailsModel

/** The contact step: who books, and the booking. */
class ContactInformationContract {
    sealed class Event : ViewEvent {
        object Cancel : Event()
        data class BookAppointment(val data: ContactInformationData) : Event()
        /**
         * Carries the same data as BookAppointment; the view model books again with it, which
         * serves as a retry after an error.
         */
        data class Refresh(val data: ContactInformationData) : Event()
        data class NavigateToAppointmentSelection(val dealer: Dealer) : Event()
        data class NavigateToDealerSelection(val vehicleDetailsModel: VehicleDetailsModel) : Event()
    }

    /** Every state keeps the data entered so far. */
    sealed class State(val data: ContactInformationData) : ViewState {
        class InputDataState(data: ContactInformationData) : State(data)
        class Loading(data: ContactInformationData) : State(data)
        class Error(data: ContactInformationData) : State(data)
        /**
         * The dealer and vehicle let the error view offer another time at this dealer or a
         * different dealer.
         */
        class ExistingAppointmentError(data: ContactInformationData, val dealer: Dealer, val vehicleDetails: VehicleDetailsModel) : State(data)
    }

    sealed class Effect : ViewSideEffect {
        sealed class Navigation : Effect() {
            object Cancel : Navigation()
            object ToAppointmentConfirmation : Navigation()
            data class ToAppointmentSelection(val dealer: Dealer) : Navigation()
            data class ToDealerSelection(val vehicleDetailsModel: VehicleDetailsModel) : Navigation()
        }
    }
}

/** The contact data and the options ticked. */
data class ContactInformationData(
    val fullName: String = "",
    val email: String = "",
    val phone: String = "",
    val tradeInChecked: Boolean = false,
    val financingChecked: Boolean = false,
    val offersChecked: Boolean = false
)
