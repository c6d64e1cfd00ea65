/*
 * Builds the request from the contact data through AppointmentBuilder, books it via
 * DirectSalesClient and maps the outcome to a contact state. AppointmentUpdater supplies the
 * dealer and vehicle that the existing appointment error needs.
 */
package com.welnezo.directsales.contactinformation

import com.welnezo.core.mvi.Reducer
import com.welnezo.directsales.api.cache.AppointmentBuilder
import com.welnezo.directsales.api.cache.AppointmentUpdater
import com.welnezo.directsales.api.directsales.DirectSalesClient
import javax.inject.Inject

/**
 * Books the appointment with the contact data: the form as sent once booked, the existing
 * appointment error when the slot was booked meanwhile, else the error.
 */
class BookAppointmentReducer @Inject constructor(
    private val client: DirectSalesClient,
    private val builder: AppointmentBuilder,
    private val updater: AppointmentUpdater
) : Reducer<ContactInformationData, ContactInformationContract.State> {

    override suspend fun reduce(input: ContactInformationData): ContactInformationContract.State = try {
        if (client.book(builder.build(input)) != null) ContactInformationContract.State.InputDataState(input)
        else ContactInformationContract.State.ExistingAppointmentError(input, updater.dealer!!, updater.vehicleDetails!!)
    } catch (e: Exception) {
        ContactInformationContract.State.Error(input)
    }
}
