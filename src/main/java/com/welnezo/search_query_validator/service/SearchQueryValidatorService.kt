package com.welnezo.search_query_validator.service

import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's check of a search query's filters. */
interface SearchQueryValidatorService {
    /** The filters of [query] (a URL query string, e.g. `make=9&fuel=B`) the backend finds invalid. */
    @GET("search-query-validation")
    suspend fun validateQuery(@Query("query") query: String): QueryValidationResponse
}
