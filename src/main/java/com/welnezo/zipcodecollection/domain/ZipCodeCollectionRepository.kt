/*
 * A contract for reading the cached zip code and device id, and for a suspending submitZipCode
 * that takes the full request.
 */
package com.welnezo.zipcodecollection.domain

import com.welnezo.zipcodecollection.data.api.requests.ZipCodeRequest

/** Keeps the zip code the user gave and sends it to the backend. */
interface ZipCodeCollectionRepository {
    fun cachedSubmittedZipCode(): String?

    fun cachedUUID(): String?

    fun isZipCodeNotCached(): Boolean

    suspend fun submitZipCode(request: ZipCodeRequest)
}
