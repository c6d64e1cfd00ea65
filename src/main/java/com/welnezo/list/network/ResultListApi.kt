/*
 * Declares the Retrofit endpoint that returns one page of search results for a list of filters.
 */
package com.welnezo.list.network

import com.welnezo.list.data.ResultListPage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The listings the backend finds for a search's filters ("parameter=value"), a page at a time. */
interface ResultListApi {
    /**
     * Retrofit repeats the filter query parameter once for each list entry, so every
     * "parameter=value" string is sent as its own filter value.
     */
    @GET("listings/search")
    fun search(@Query("filter") filters: List<String>, @Query("page") page: Int): Call<ResultListPage>
}
