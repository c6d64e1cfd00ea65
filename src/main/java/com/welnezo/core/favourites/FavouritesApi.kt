package com.welnezo.core.favourites

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The favourites collection of the app's backend.
 */
interface FavouritesApi {
    @GET("favourites")
    fun favourites(): Call<List<FavouriteDocument>>

    @POST("favourites")
    fun add(@Body favourite: FavouriteDocument): Call<FavouriteDocument>

    @DELETE("favourites/{id}")
    fun remove(@Path("id") id: String): Call<Unit>
}

/**
 * One favourite listing; the backend gives it its [id].
 */
data class FavouriteDocument(val id: String? = null, val articleGuid: String)
