package com.welnezo.directsales

import com.welnezo.directsales.api.cache.AppointmentBuilderImpl
import com.welnezo.directsales.api.directsales.DirectSalesClient
import com.welnezo.directsales.appointment.AppointmentSelectionViewModel
import com.welnezo.directsales.booked.AppointmentIdStore
import com.welnezo.directsales.confirmation.AppointmentConfirmationViewModel
import com.welnezo.directsales.contactinformation.ContactInformationViewModel
import com.welnezo.directsales.dealerpicker.DealerSelectionViewModel
import com.welnezo.directsales.dealerpicker.DealersResponseReducer
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.price.AverageAskingPriceViewModel
import com.welnezo.directsales.price.VehicleDetailsModel
import com.welnezo.validator.Validator
import javax.inject.Inject

/**
 * Builds the view models of one run of the flow; they share the appointment being built.
 */
class ViewModelsFactory @Inject constructor(
    private val client: DirectSalesClient,
    private val appointment: AppointmentBuilderImpl,
    private val validator: Validator,
    private val appointmentIdStore: AppointmentIdStore,
    private val dealersResponseReducer: DealersResponseReducer
) {
    fun averageAskingPriceViewModel(guid: VehicleGuid) = AverageAskingPriceViewModel(guid, client, appointment)

    fun dealerSelectionViewModel(vehicleDetails: VehicleDetailsModel) =
        DealerSelectionViewModel(vehicleDetails, client, appointment, dealersResponseReducer, null)

    fun appointmentSelectionViewModel() = AppointmentSelectionViewModel(appointment)

    fun contactInformationViewModel() =
        ContactInformationViewModel(client, appointment, appointment, validator, appointmentIdStore)

    fun appointmentConfirmationViewModel() = AppointmentConfirmationViewModel()
}
