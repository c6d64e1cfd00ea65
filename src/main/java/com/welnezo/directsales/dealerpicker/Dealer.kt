package com.welnezo.directsales.dealerpicker

import com.welnezo.directsales.appointment.AvailabilityDateAndTime

/** A dealer near the zip code: its next free [appointment] and its calendar [list]. */
data class Dealer(
    val id: String,
    val title: String,
    val distance: String,
    val appointment: String,
    val list: List<AvailabilityDateAndTime>
)
