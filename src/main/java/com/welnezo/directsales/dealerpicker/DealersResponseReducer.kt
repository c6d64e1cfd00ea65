/*
 * Maps each dealer entity to a Dealer and keeps the order of the dealers and of their days as
 * received. Every availability day becomes an AvailabilityDateAndTime with German labels. The
 * dealer's summary line then points at the first bookable day.
 */
package com.welnezo.directsales.dealerpicker

import com.welnezo.core.mvi.Reducer
import com.welnezo.directsales.api.directsales.DirectSalesAppointmentEntity.DealerEntity
import com.welnezo.directsales.appointment.AvailabilityDateAndTime
import com.welnezo.directsales.appointment.AvailabilityTimeSlot
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/** Turns the dealers' answer into the dealers shown, each with its calendar and next free slot. */
class DealersResponseReducer @Inject constructor() : Reducer<List<DealerEntity>, List<Dealer>> {

    /**
     * A day's date must be in yyyy-MM-dd form. A date that does not parse throws, which fails the
     * whole list, and DealersAndAvailabilityReducer turns that into Error.
     */
    override suspend fun reduce(input: List<DealerEntity>): List<Dealer> = input.map { entity ->
        val dates = entity.availability.map { day ->
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day.date)!!
            // The labels are a short date, the full weekday name and the day of month, all in
            // German. A day is bookable only when the backend flags it and it has at least one
            // slot.
            AvailabilityDateAndTime(
                date,
                SimpleDateFormat("EEE d MMM", Locale.GERMAN).format(date),
                SimpleDateFormat("EEEE", Locale.GERMAN).format(date),
                SimpleDateFormat("d", Locale.GERMAN).format(date),
                day.available && day.slots.isNotEmpty(),
                day.slots.map { AvailabilityTimeSlot(it.start, it.end) }
            )
        }
        // This is null when no day is bookable.
        val next = dates.firstOrNull { it.isAvailable }
        // The distance gets one decimal and a German comma, so 12.34 becomes "12,3 km". The
        // next-slot text is the date label plus the first slot's start. slots.first() cannot
        // throw, because a bookable day always has slots. With no bookable day the text is empty.
        Dealer(
            entity.id,
            entity.name,
            String.format(Locale.GERMAN, "%.1f km", entity.distanceKm),
            next?.let { "${it.dateText}, ${it.slots.first().start}" }.orEmpty(),
            dates
        )
    }
}
