/*
 * A Retrofit interface listing ZipLocation matches for a query, with the kotlinx-serializable
 * ZipLocation pairing a zip code and a city.
 */
package com.welnezo.ziplocation.api

import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Query

/** Places by zip code. */
interface GeoInformationApi {
    @GET("ziplocations")
    suspend fun zipLocations(@Query("query") query: String): List<ZipLocation>
}

@Serializable
data class ZipLocation(val zipCode: String, val city: String)
