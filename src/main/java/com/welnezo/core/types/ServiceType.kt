package com.welnezo.core.types

/**
 * The kind of vehicle a search or listing is about.
 */
enum class ServiceType { CAR, BIKE, CARAVAN, TRANSPORTER, TRAILER;

    companion object {
        fun fromStringOrNull(value: String): ServiceType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
