/*
 * Validates a search query through the remote service on the IO dispatcher, turning any exception
 * from the service call into a null result instead of throwing it.
 */
package com.welnezo.search_query_validator.repository

import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.search_query_validator.service.QueryValidationResponse
import com.welnezo.search_query_validator.service.SearchQueryValidatorService
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SearchQueryValidatorRepositoryImpl @Inject constructor(
    private val service: SearchQueryValidatorService,
    private val dispatcher: DispatcherProvider
) :
    SearchQueryValidatorRepository {

    override suspend fun validateQuery(query: String): QueryValidationResponse? =
        withContext(dispatcher.IO) {
            runCatching { service.validateQuery(query) }
        }.getOrNull()
}
