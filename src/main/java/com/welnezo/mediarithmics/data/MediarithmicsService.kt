/*
 * Declares the suspend Retrofit call that fetches a user's segments for a datamart, account and
 * compartment.
 */
package com.welnezo.mediarithmics.data

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Mediarithmics' user segments, requested signed.
 */
interface MediarithmicsService {
    /**
     * The header constant comes from MediarithmicsInterceptor and is sent with every call of this
     * method.
     */
    @Headers(MediarithmicsInterceptor.MEDIARITHMICS_REQUIRED)
    @GET("mediarithmics/datamarts/{datamartId}/user_segments/{userAccount}")
    suspend fun fetchUserSegments(
        @Path("datamartId") datamartId: String,
        @Path("userAccount") userAccount: String,
        @Query("compartment_id") compartmentId: String
    ): SegmentsResponse
}
