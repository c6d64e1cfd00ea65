/*
 * Holds the selected vehicle type in one mutable state flow seeded from the persisted last search.
 * Both read-only views expose that same flow, and serviceTypeChanged writes to it.
 */
package com.welnezo.new_search.usecase

import com.welnezo.core.types.ServiceType
import com.welnezo.lastsearch.SearchMaskPersistence
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Starts from the vehicle type of the last search, else cars. */
class ServiceTypeStateUseCaseImpl @Inject constructor(searchMaskPersistence: SearchMaskPersistence) : ServiceTypeStateUseCase {
    /**
     * The persisted query is read once, at construction; a later change of the last search does
     * not move this value.
     */
    private val mutableServiceType = MutableStateFlow(searchMaskPersistence.lastSearchQuery?.serviceType ?: ServiceType.CAR)
    override val serviceTypeState: StateFlow<ServiceType> = mutableServiceType.asStateFlow()

    override fun getServiceTypeState(): Flow<ServiceType> = serviceTypeState

    override fun serviceTypeChanged(serviceType: ServiceType) {
        // Setting the current type again emits nothing, since a state flow drops values equal to
        // the current one.
        mutableServiceType.value = serviceType
    }
}
