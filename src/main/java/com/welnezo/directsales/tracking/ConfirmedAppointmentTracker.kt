package com.welnezo.directsales.tracking

/** Tracks a booked appointment. */
interface ConfirmedAppointmentTracker {
    fun trackConfirmedAppointment(appointmentId: String)
}
