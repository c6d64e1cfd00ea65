/*
 * A Retrofit interface whose suspending submitZipCode POSTs a ZipCodeRequest body to the zipcodes
 * path.
 */
package com.welnezo.zipcodecollection.data.api

import com.welnezo.zipcodecollection.data.api.requests.ZipCodeRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's zip code collection endpoint. */
interface ZipCodeCollectionService {
    @POST("zipcodes")
    suspend fun submitZipCode(@Body request: ZipCodeRequest)
}
