/*
 * Retrofit endpoints on the savedsearches path, suspending so the repository can wrap them in Rx
 * types.
 */
package com.welnezo.savedsearch

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The backend's saved searches of this user.
 */
interface SavedSearchService {
    @GET("savedsearches")
    suspend fun getAll(): List<SavedSearch>

    @POST("savedsearches")
    suspend fun add(@Body savedSearch: SavedSearch): SavedSearch

    /**
     * The id goes into the path; the body carries the search's new fields.
     */
    @PUT("savedsearches/{id}")
    suspend fun update(@Path("id") id: String, @Body savedSearch: SavedSearch): SavedSearch
}
