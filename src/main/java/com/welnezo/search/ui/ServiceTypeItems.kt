/*
 * Fixed list of the five vehicle types the search tabs show, each with its title resource.
 */
package com.welnezo.search.ui

import androidx.annotation.StringRes
import com.welnezo.core.types.ServiceType
import com.welnezo.search.R
import javax.inject.Inject

/** The vehicle types the search offers, in tab order. */
class ServiceTypeItems @Inject constructor() {
    /** One vehicle type and its tab title. */
    data class Item(val serviceType: ServiceType, @StringRes val titleRes: Int)

    /**
     * Built once per instance. List order is the tab order, with car first and trailer last.
     */
    val items: List<Item> = listOf(
        Item(ServiceType.CAR, R.string.search_service_type_car),
        Item(ServiceType.BIKE, R.string.search_service_type_bike),
        Item(ServiceType.CARAVAN, R.string.search_service_type_caravan),
        Item(ServiceType.TRANSPORTER, R.string.search_service_type_transporter),
        Item(ServiceType.TRAILER, R.string.search_service_type_trailer),
    )
}
