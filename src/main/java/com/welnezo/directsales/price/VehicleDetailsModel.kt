package com.welnezo.directsales.price

import kotlinx.serialization.Serializable

/** The vehicle being sold, as the flow's steps show and send it. */
@Serializable
data class VehicleDetailsModel(
    val zipCode: String,
    val make: String,
    val makeModelId: String,
    val milage: String,
    val firstRegistration: String
)
