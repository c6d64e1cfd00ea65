package com.welnezo.search_query_validator.repository

import com.welnezo.search_query_validator.service.QueryValidationResponse

/** Checks a search query's filters against the backend. */
interface SearchQueryValidatorRepository {
    /** The backend's answer, or null when it can't be had. */
    suspend fun validateQuery(query: String): QueryValidationResponse?
}
