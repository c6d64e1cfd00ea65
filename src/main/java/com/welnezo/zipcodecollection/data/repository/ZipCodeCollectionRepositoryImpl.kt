/*
 * Stores a zip code and device UUID in preferences the first time a non-blank zip is submitted,
 * and sends every request on to the remote service. The cached-value reads go straight to
 * preferences. If the network call throws, the error goes to the throwable reporter and does not
 * reach the caller.
 */
package com.welnezo.zipcodecollection.data.repository

import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.zipcodecollection.data.ZipCodeCollectionPreferences
import com.welnezo.zipcodecollection.data.api.ZipCodeCollectionService
import com.welnezo.zipcodecollection.data.api.requests.ZipCodeRequest
import com.welnezo.zipcodecollection.domain.ZipCodeCollectionRepository

import javax.inject.Inject

class ZipCodeCollectionRepositoryImpl @Inject constructor(
    private val zipCodeCollectionService: ZipCodeCollectionService,
    private val preferences: ZipCodeCollectionPreferences,
    private val throwableReporter: ThrowableReporter
) : ZipCodeCollectionRepository {

    override fun cachedSubmittedZipCode(): String? =
        preferences.getZipCode()

    override fun cachedUUID(): String? =
        preferences.getDeviceUUID()

    override fun isZipCodeNotCached(): Boolean =
        preferences.getZipCode().isNullOrBlank()

    override suspend fun submitZipCode(request: ZipCodeRequest) {
        // Only the first non-blank zip is cached; later submissions still reach the service but
        // never overwrite the stored zip or UUID.
        if (isZipCodeNotCached()) {
            preferences.save(
                request.zipCode.toString(),
                request.uuid
            )
        }

        runCatching {
            zipCodeCollectionService.submitZipCode(request)
        }.onFailure(throwableReporter::report)
    }
}
