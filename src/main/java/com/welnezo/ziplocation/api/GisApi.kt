/*
 * A Retrofit interface with three GET endpoints that return Call objects, which the caller must
 * execute itself. They give suggestions for typed text, a suggestion's details by entity id, and a
 * GeoLocation for a zip code.
 */
package com.welnezo.ziplocation.api

import com.welnezo.core.types.GeoLocation
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The GIS endpoints of the backend; [country] is the lowercase locale country code. */
interface GisApi {
    @GET("gis/autocomplete")
    fun autocomplete(@Query("country") country: String, @Query("query") query: String): Call<List<AutocompleteSuggestion>>

    @GET("gis/entities/{id}")
    fun entity(@Path("id") entityId: String, @Query("country") country: String): Call<AutocompleteEntity>

    @GET("gis/locations")
    fun location(@Query("country") country: String, @Query("zip") zip: String): Call<GeoLocation>
}
