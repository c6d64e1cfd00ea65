package com.welnezo.lcang.network.data

import kotlinx.serialization.Serializable

/** A listing of the user's vehicle; [id] is its guid, [firstRegistration] its year. */
@Serializable
data class Listing(
    val id: String,
    val make: String,
    val model: String,
    val makeModelId: String,
    val mileage: Int,
    val firstRegistration: String,
    val zipCode: String
)
