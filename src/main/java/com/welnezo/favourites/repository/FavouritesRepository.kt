/*
 * Wraps a blocking OkHttp GET of the favourites in an RxJava Single. The request runs on each
 * subscription, on the subscribing thread. Any failure, whether network, a missing body or bad
 * JSON, reaches the Single's error.
 */
package com.welnezo.favourites.repository

import android.content.Context
import com.welnezo.favourites.R
import com.welnezo.favourites.models.FavouriteItem
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The user's favourites, read from the app's backend on each call.
 */
class FavouritesRepository @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val context: Context
) {
    /**
     * Unknown keys are ignored, so extra server fields do not fail decoding. Missing required
     * fields still throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun favourites(): Single<List<FavouriteItem>> = Single.fromCallable {
        // The base URL string is used as-is with "favourites" appended, so it has to end with a
        // slash.
        val request = Request.Builder().url(context.getString(R.string.backend_base_url) + "favourites").build()
        // execute() blocks, so subscribe on a background scheduler. use closes the response after
        // its body is read.
        okHttpClient.newCall(request).execute().use { response ->
            json.decodeFromString(ListSerializer(FavouriteItem.serializer()), response.body!!.string())
        }
    }
}
