/*
 * Declares the JSON bodies of the direct-sales API for kotlinx.serialization, with the property
 * names used as keys. They cover the estimate query and its price answer, the dealer list nested
 * as dealer, day and slot, and the booking request with its confirmation id.
 */
package com.welnezo.directsales.api.directsales

import kotlinx.serialization.Serializable

/** What the price estimate is asked for: the vehicle of the listing. */
@Serializable
data class EstimateRequestQuery(val makeModelId: String, val mileage: Int, val firstRegistration: String, val zipCode: String)

/**
 * Only the price is read from this answer, by DirectSalesClient.estimate.
 */
@Serializable
data class EstimateResponse(val price: Long)

/** The dealers near a zip code. */
@Serializable
data class DirectSalesAppointmentEntity(val dealers: List<DealerEntity>) {
    @Serializable
    data class DealerEntity(val id: String, val name: String, val distanceKm: Double, val availability: List<AvailabilityEntity>)

    /** One day of a dealer's calendar: [date] as yyyy-MM-dd. */
    @Serializable
    data class AvailabilityEntity(val date: String, val available: Boolean, val slots: List<SlotEntity>)

    @Serializable
    data class SlotEntity(val start: String, val end: String)
}

/** The appointment to book. */
@Serializable
data class DirectSalesAppointmentRequest(
    val listingId: String,
    val dealerId: String,
    val date: String,
    val start: String,
    val end: String,
    val fullName: String,
    val email: String,
    val phone: String,
    val tradeIn: Boolean,
    val financing: Boolean,
    val offers: Boolean
)

/**
 * The id is all that DirectSalesClient.book returns from a successful booking.
 */
@Serializable
data class DirectSalesAppointmentConfirmationResponse(val id: String)
