/*
 * Holds the last booked appointment id in one shared singleton; it is null until set.
 */
package com.welnezo.directsales.booked

import javax.inject.Inject
import javax.inject.Singleton

/** The id of the appointment last booked. */
@Singleton
class AppointmentIdStore @Inject constructor() {
    var appointmentId: String? = null
}
