/*
 * Retrofit suspend calls: listings fetches all of them, and listing fetches one by guid, which
 * fills the path segment.
 */
package com.welnezo.lcang.network

import com.welnezo.lcang.network.data.Listing
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The user's listings on the app's backend.
 */
interface ListingService {
    @GET("listings")
    suspend fun listings(): List<Listing>

    @GET("listings/{guid}")
    suspend fun listing(@Path("guid") guid: String): Listing
}
