/*
 * Requests the user's segments from the service for the configured datamart, the user account and
 * the compartment, then reduces the response to a comma-separated id string through DataMapper.
 */
package com.welnezo.mediarithmics.data

import com.welnezo.mediarithmics.account.CompartmentIdProvider
import com.welnezo.mediarithmics.account.UserSegmentsAccountProvider
import javax.inject.Inject

class MediarithmicsProvider @Inject constructor(
        private val service: MediarithmicsService,
        private val requestParameters: StaticRequestParameters,
        private val dataMapper: DataMapper,
        private val accountProvider: UserSegmentsAccountProvider,
        private val compartmentIdProvider: CompartmentIdProvider
) {

    /**
     * The account and compartment ids are resolved afresh on each call, in that order, before the
     * request is made.
     */
    suspend fun requestData(): String {
        return dataMapper.map(
                service.fetchUserSegments(
                        requestParameters.datamartId,
                        accountProvider.provideUserAccount(),
                        compartmentIdProvider.provideCompartmentId()))
    }
}
