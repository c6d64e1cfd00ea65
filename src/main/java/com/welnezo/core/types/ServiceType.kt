/*
 * Lists the vehicle kinds and parses them from text.
 */
package com.welnezo.core.types

/**
 * The kind of vehicle a search or listing is about.
 */
enum class ServiceType { CAR, BIKE, CARAVAN, TRANSPORTER, TRAILER;

    companion object {
        /**
         * Matches the constant name ignoring case, so bike or BIKE gives BIKE; any other text
         * gives null. fromStringOrCar first tries an exact, case-sensitive match on the plural
         * prefix, so bikes also gives BIKE, while Bikes falls through to CAR.
         */
        fun fromStringOrNull(value: String): ServiceType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }

        /** The type of [typeString] (or of a name); CAR for any other text. */
        fun fromStringOrCar(value: String): ServiceType = entries.firstOrNull { it.typeString == value } ?: fromStringOrNull(value) ?: CAR
    }

    /** The type's prefix of the search parameters' keys, e.g. "cars". */
    val typeString: String
        get() = name.lowercase() + "s"
}
