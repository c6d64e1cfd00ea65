/*
 * Category tag for events: two fixed values plus one per service type.
 */
package com.welnezo.core.tracking.tagmanager

import com.welnezo.core.types.ServiceType

/**
 * The vehicle category an event belongs to.
 */
sealed class CommonCategory(val value: String) {
    object All : CommonCategory("all")
    object Individual : CommonCategory("individual")
    /**
     * The value is the enum constant's name lowercased, so a constant BIKE gives "bike".
     */
    class OfServiceType(serviceType: ServiceType) : CommonCategory(serviceType.name.lowercase())

    companion object {
        /** Without a service type the event falls in [Individual]. */
        fun getCategory(serviceType: ServiceType?): CommonCategory = serviceType?.let(::OfServiceType) ?: Individual
    }
}
