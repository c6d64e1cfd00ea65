package com.welnezo.directsales

import com.welnezo.directsales.api.cache.AppointmentBuilderImpl
import com.welnezo.directsales.api.directsales.DirectSalesClient
import com.welnezo.directsales.api.location.ZipCodeSuggestionRepo
import com.welnezo.directsales.appointment.AppointmentSelectionViewModel
import com.welnezo.directsales.confirmation.AppointmentConfirmationViewModel
import com.welnezo.directsales.contactinformation.BookAppointmentReducer
import com.welnezo.directsales.contactinformation.ContactInformationViewModel
import com.welnezo.directsales.dealerpicker.DealerSelectionViewModel
import com.welnezo.directsales.dealerpicker.DealersAndAvailabilityReducer
import com.welnezo.directsales.dealerpicker.DealersResponseReducer
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.price.AverageAskingPriceViewModel
import com.welnezo.directsales.price.ListingReducer
import com.welnezo.directsales.price.VehicleDetailsModel
import com.welnezo.directsales.price.VehicleDetailsReducer
import com.welnezo.validator.Validator
import javax.inject.Inject

/**
 * Builds the view models of one run of the flow; they share the appointment being built.
 */
class ViewModelsFactory @Inject constructor(
    private val client: DirectSalesClient,
    private val appointment: AppointmentBuilderImpl,
    private val validator: Validator,
    private val dealersResponseReducer: DealersResponseReducer,
    private val listingReducer: ListingReducer,
    private val vehicleDetailsReducer: VehicleDetailsReducer,
    private val zipCodeSuggestionRepo: ZipCodeSuggestionRepo,
    private val zipcodeSuggestionDevToggle: ZipcodeSuggestionDevToggle
) {
    fun averageAskingPriceViewModel(guid: VehicleGuid) =
        AverageAskingPriceViewModel(guid, client, appointment, listingReducer, vehicleDetailsReducer)

    fun dealerSelectionViewModel(vehicleDetails: VehicleDetailsModel) = DealerSelectionViewModel(
        vehicleDetails, appointment, DealersAndAvailabilityReducer(client, dealersResponseReducer),
        zipCodeSuggestionRepo, zipcodeSuggestionDevToggle
    )

    fun appointmentSelectionViewModel() = AppointmentSelectionViewModel(appointment)

    fun contactInformationViewModel() =
        ContactInformationViewModel(BookAppointmentReducer(client, appointment, appointment), validator)

    fun appointmentConfirmationViewModel() = AppointmentConfirmationViewModel()
}
