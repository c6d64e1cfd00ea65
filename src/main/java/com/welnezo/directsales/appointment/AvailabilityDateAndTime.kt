package com.welnezo.directsales.appointment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/** One day of a dealer's calendar; an available day has at least one slot. */
@Parcelize
data class AvailabilityDateAndTime(
    val date: Date,
    val dateText: String,
    val dateDayName: String,
    val dateNumeric: String,
    val isAvailable: Boolean,
    val slots: List<AvailabilityTimeSlot>
) : Parcelable

/** A bookable time of a day, as HH:mm. */
@Parcelize
data class AvailabilityTimeSlot(val start: String, val end: String) : Parcelable
