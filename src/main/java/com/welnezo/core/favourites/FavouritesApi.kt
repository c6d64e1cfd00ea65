/*
 * Retrofit calls on the favourites collection: list all favourites, put one under a listing guid
 * with its display data, or delete one by guid. Each call returns a Call object, which the callers
 * run synchronously.
 */
package com.welnezo.core.favourites

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The favourites collection of the app's backend, each favourite kept under its listing's guid.
 */
interface FavouritesApi {
    @GET("favourites")
    fun favourites(): Call<List<Favourite>>

    @PUT("favourites/{id}")
    fun add(@Path("id") articleGuid: String, @Body listing: FavouriteListing): Call<Unit>

    @DELETE("favourites/{id}")
    fun remove(@Path("id") articleGuid: String): Call<Unit>
}

/** A stored favourite; its [id] is the listing's article guid. */
data class Favourite(val id: String)

/** What the favourites list shows of a listing; the price is in whole euros. */
data class FavouriteListing(val title: String, val price: Long, val imageLocation: String)
