package com.welnezo.core.search

import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType

/**
 * Supplies the search a user starts from.
 */
interface DefaultSearchProvider {
    /** The search a user of [serviceType] starts from. */
    fun get(serviceType: ServiceType): SelectedSearchParameters

    /** The country option the search of [serviceType] starts from; null when it starts from none. */
    fun defaultCountry(serviceType: ServiceType): VehicleSearchParameterOption?
}
