package com.welnezo.core.recommendations

import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.GET
import javax.inject.Inject

/**
 * The visitor's vehicle recommendations from the app's backend.
 */
class RecommendationClient @Inject constructor(private val recommendationApi: RecommendationApi) {

    fun recommendations(): Single<List<Recommendation>> =
        Single.fromCallable { recommendationApi.recommendations().execute().body().orEmpty() }

    /** Whether the backend holds recommendations for the visitor. */
    fun availableForVisitor(): Single<Boolean> = recommendations().map { it.isNotEmpty() }
}

interface RecommendationApi {
    @GET("recommendations")
    fun recommendations(): Call<List<Recommendation>>
}

/**
 * A recommended listing; [id] is its article guid, the price is in whole euros.
 */
data class Recommendation(val id: String, val title: String, val price: Long, val image: String?)
