/*
 * Declares the Retrofit call for a listing count; Retrofit sends each list entry as a separate
 * repeated filter query parameter.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.button

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's count of the listings that match every filter ("<parameter>=<value>"). */
interface ResultCountApi {
    @GET("listings/count")
    fun count(@Query("filter") filters: List<String>): Call<ResultCount>

    /**
     * Only totalResults is read from the response body.
     */
    data class ResultCount(val totalResults: Int)
}
