package com.welnezo.directsales.api.cache

import com.welnezo.directsales.api.directsales.DirectSalesAppointmentRequest
import com.welnezo.directsales.appointment.AvailabilityDateAndTime
import com.welnezo.directsales.appointment.AvailabilityTimeSlot
import com.welnezo.directsales.contactinformation.ContactInformationData
import com.welnezo.directsales.dealerpicker.Dealer
import com.welnezo.directsales.price.VehicleDetailsModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/** What the flow's steps have chosen so far. */
interface AppointmentUpdater {
    var listingId: String?
    var vehicleDetails: VehicleDetailsModel?
    var dealer: Dealer?
    var date: AvailabilityDateAndTime?
    var timeSlot: AvailabilityTimeSlot?
}

/** Builds the booking from the choices and the contact data. */
interface AppointmentBuilder {
    fun build(contact: ContactInformationData): DirectSalesAppointmentRequest
}

/** One appointment in the making, kept for one run of the flow. */
class AppointmentBuilderImpl @Inject constructor() : AppointmentBuilder, AppointmentUpdater {
    override var listingId: String? = null
    override var vehicleDetails: VehicleDetailsModel? = null
    override var dealer: Dealer? = null
    override var date: AvailabilityDateAndTime? = null
    override var timeSlot: AvailabilityTimeSlot? = null

    override fun build(contact: ContactInformationData) = DirectSalesAppointmentRequest(
        listingId!!, dealer!!.id, SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date!!.date),
        timeSlot!!.start, timeSlot!!.end, contact.fullName, contact.email, contact.phone,
        contact.tradeInChecked, contact.financingChecked, contact.offersChecked
    )
}
