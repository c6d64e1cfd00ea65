package com.welnezo.search.location.parameter

import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.search.replaceWithCurrent
import com.welnezo.core.types.ServiceType

/** The parameter of [key] for [serviceType]. */
fun paramOf(manager: VehicleSearchParameterManager, serviceType: ServiceType, key: String): VehicleSearchParameter =
    manager.getParameterForParameterKey(serviceType.replaceWithCurrent(key))
