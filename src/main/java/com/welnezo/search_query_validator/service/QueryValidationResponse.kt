/*
 * Defines a kotlinx-serializable response tree: data holds sub-queries, each with make, model and
 * invalid filters; nullable fields default to null, so absent keys decode, but data is required.
 */
package com.welnezo.search_query_validator.service

import kotlinx.serialization.Serializable

@Serializable
data class QueryValidationResponse(
    val data: QueryValidationData

) {
    @Serializable
    data class QueryValidationData(
        val subQueriesWithInvalidFilters: List<SubQueries>? = null
    )

    @Serializable
    data class SubQueries(
        val make: String? = null,
        val model: String? = null,
        val invalidFilters: List<InvalidFilters>? = null
    )

    /**
     * Each entry pairs a filter with the selections that were rejected for it.
     */
    @Serializable
    data class InvalidFilters(
        val filter: String? = null,
        val invalidSelection: List<String>? = null
    )
}
