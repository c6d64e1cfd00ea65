/*
 * Wraps the Retrofit calls in Rx types that run the request synchronously when subscribed, on
 * whichever scheduler the caller subscribes on.
 */
package com.welnezo.core.recommendations

import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import javax.inject.Inject

/**
 * The visitor's vehicle recommendations from the app's backend.
 */
class RecommendationClient @Inject constructor(private val recommendationApi: RecommendationApi) {

    /**
     * A null body, such as from a non-2xx reply, becomes an empty list, and an IOException from
     * execute reaches the Single as an error.
     */
    fun recommendations(): Single<List<Recommendation>> =
        Single.fromCallable { recommendationApi.recommendations().execute().body().orEmpty() }

    /** Whether the backend holds recommendations for the visitor. */
    fun availableForVisitor(): Single<Boolean> = recommendations().map { it.isNotEmpty() }

    /** The first vehicle recommended to someone who asked about the listing [guid]; empty when there is none. */
    fun recommendationNotificationForListing(guid: String): Maybe<Recommendation> =
        Maybe.fromCallable { recommendationApi.recommendationsForListing(guid).execute().body()?.firstOrNull() }
}

/**
 * Retrofit endpoints, resolved against the base URL of whichever Retrofit instance builds this.
 */
interface RecommendationApi {
    @GET("recommendations")
    fun recommendations(): Call<List<Recommendation>>

    /**
     * Retrofit URL-encodes the guid into the path.
     */
    @GET("listings/{guid}/recommendations")
    fun recommendationsForListing(@Path("guid") guid: String): Call<List<Recommendation>>
}

/**
 * A recommended listing; [id] is its article guid, the price is in whole euros.
 */
data class Recommendation(val id: String, val title: String, val price: Long, val image: String?)
