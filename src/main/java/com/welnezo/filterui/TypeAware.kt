package com.welnezo.filterui

import com.welnezo.core.types.ServiceType

/**
 * A value that differs by vehicle type, such as a search parameter key per type.
 */
sealed class TypeAware<T> {
    /** One value for each of the five vehicle types. */
    data class All<T>(val car: T, val bike: T, val caravan: T, val transporter: T, val trailer: T) : TypeAware<T>()
}

/** The value for [serviceType], or null when this has none for it. */
fun <T> TypeAware<T>.applyTo(serviceType: ServiceType): T? = when (this) {
    is TypeAware.All -> when (serviceType) {
        ServiceType.CAR -> car
        ServiceType.BIKE -> bike
        ServiceType.CARAVAN -> caravan
        ServiceType.TRANSPORTER -> transporter
        ServiceType.TRAILER -> trailer
    }
}

/** The value of [typeAware] for [serviceType], or null when it has none for it. */
@JvmName("applyToType")
fun <T> applyTo(typeAware: TypeAware<T>, serviceType: ServiceType): T? = typeAware.applyTo(serviceType)
