/*
 * Builds the appointment step's route, putting the dealer's id in place of the dealerId argument.
 */
package com.welnezo.directsales.appointment

import com.welnezo.directsales.dealerpicker.Dealer

/** The appointment step, at a dealer. */
object AppointmentSelectionDestination {
    const val route = "appointment_selection/{dealerId}"

    fun routeTo(dealer: Dealer) = "appointment_selection/${dealer.id}"
}
