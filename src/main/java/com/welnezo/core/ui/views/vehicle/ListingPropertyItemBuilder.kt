/*
 * Assembles a ListingPropertyItem from texts that were formatted elsewhere, copying most of them
 * through unchanged.
 */
package com.welnezo.core.ui.views.vehicle

import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/**
 * Builds a listing's facts; beds count only for caravans, axles only for trailers.
 */
class ListingPropertyItemBuilder @Inject constructor() {

    /**
     * takeIf turns a count into null for any other service type, so the grid never shows it: a
     * CARAVAN with bedsCount "4" keeps "4" but loses any axlesCount, a TRAILER keeps its axles and
     * loses beds, and every other type loses both.
     */
    operator fun invoke(
        serviceType: ServiceType,
        mileage: String?,
        initialRegistration: String?,
        power: String?,
        bedsCount: String?,
        axlesCount: String?,
        usageState: String?,
        previousOwners: String?,
        fuel: String?,
        consumption: String?,
        emission: String?,
        electricProperties: String?,
        wltpProperties: String?
    ) = ListingPropertyItem(
        mileage = mileage,
        initialRegistration = initialRegistration,
        power = power,
        usageState = usageState,
        previousOwners = previousOwners,
        consumption = consumption,
        emission = emission,
        fuel = fuel,
        bedsCount = bedsCount.takeIf { serviceType == ServiceType.CARAVAN },
        axlesCount = axlesCount.takeIf { serviceType == ServiceType.TRAILER },
        electricProperties = electricProperties,
        wltpProperties = wltpProperties
    )
}
