/*
 * Gives the confirmation step a route without arguments; routeTo returns it unchanged.
 */
package com.welnezo.directsales.confirmation

/** The confirmation step. */
object AppointmentConfirmationDestination {
    const val route = "appointment_confirmation"

    fun routeTo() = route
}
