/*
 * Looks up zip codes on the IO dispatcher and formats each as the zip code, a space and the city.
 * For example, zipCode 8001 with city Bern gives 8001 Bern.
 */
package com.welnezo.directsales.api.location

import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.ziplocation.api.GeoInformationApi
import kotlinx.coroutines.withContext

/** Zip codes (with their place) starting with what the user typed; none when the lookup fails. */
class ZipCodeSuggestionRepo(
    private val geoInformationApi: GeoInformationApi,
    private val dispatcherProvider: DispatcherProvider,
    private val throwableReporter: ThrowableReporter
) {
    suspend fun suggestions(query: String): List<String> = withContext(dispatcherProvider.io) {
        // Any failure is reported and becomes an empty list, so callers never see an exception.
        runCatching { geoInformationApi.zipLocations(query).map { "${it.zipCode} ${it.city}" } }
            .onFailure(throwableReporter::report)
            .getOrDefault(emptyList())
    }
}
