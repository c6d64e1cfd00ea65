/*
 * Carries the vehicle details in the route as JSON, percent-encoded with Uri.encode so its slashes
 * and braces stay inside the one route argument.
 */
package com.welnezo.directsales.dealerpicker

import android.net.Uri
import com.welnezo.directsales.price.VehicleDetailsModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The dealer step, for the vehicle (carried in the route as JSON). */
object DealerSelectionDestination {
    const val ARGUMENT = "vehicleDetails"
    const val route = "dealer_selection/{$ARGUMENT}"

    fun routeTo(vehicleDetails: VehicleDetailsModel) = "dealer_selection/" + Uri.encode(Json.encodeToString(vehicleDetails))
}
