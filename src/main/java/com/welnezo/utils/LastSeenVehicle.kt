package com.welnezo.utils

/**
 * The in-stock vehicle the user looked at last: its listing [id], shared link [url], image and title.
 */
data class LastSeenVehicle(
    val id: String,
    val url: String,
    val image: String?,
    val title: String,
    val price: String?,
    val mileage: String?,
    val firstRegistration: String?,
    val isInStock: Boolean,
)
