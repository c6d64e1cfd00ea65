/*
 * Exposes the selected vehicle type both as a state flow and as a plain flow, and takes changes of
 * it.
 */
package com.welnezo.new_search.usecase

import com.welnezo.core.types.ServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The vehicle type the search filter screen searches for. */
interface ServiceTypeStateUseCase {
    val serviceTypeState: StateFlow<ServiceType>
    fun getServiceTypeState(): Flow<ServiceType>
    fun serviceTypeChanged(serviceType: ServiceType)
}
