/*
 * Fetches one listing by id with a synchronous OkHttp call inside a Single and parses the body
 * with Gson.
 */
package com.welnezo.listings.insertion.async

import com.google.gson.Gson
import com.welnezo.listings.types.VehicleInsertionItem
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads a created listing from the app's backend (`listings/<id>`).
 */
class LoadVehicleInsertionItemTask @Inject constructor(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val baseUrl: String,
) {
    operator fun invoke(listingId: String): Single<VehicleInsertionItem> = Single.fromCallable {
        // use closes the response even when parsing throws. The error then reaches the Single's
        // subscriber.
        client.newCall(Request.Builder().url(baseUrl + "listings/" + listingId).build()).execute().use {
            gson.fromJson(it.body!!.string(), VehicleInsertionItem::class.java)
        }
    }
}
