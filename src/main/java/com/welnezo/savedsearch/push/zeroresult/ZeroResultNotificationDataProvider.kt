/*
 * Builds push notification data for a saved search alert. It loads the saved search by id and
 * continues only if it is active. It then runs a search-recommendation GraphQL request with the
 * search's query and locale, and pairs the first result's listing id and recommended image with
 * the search title. Any failure along the chain ends as an empty Maybe, not an error.
 */
package com.welnezo.savedsearch.push.zeroresult

import com.welnezo.artemis.runtime.models.GraphQlRequest
import com.welnezo.artemis.runtime.models.GraphQlResponse
import com.welnezo.core.graphql.PartialResponseStrategy
import com.welnezo.core.location.As24Locale
import com.welnezo.core.lsapi.ListingSearchApi
import com.welnezo.savedsearch.SavedSearchRepository
import com.welnezo.savedsearch.push.zeroresult.api.RecommendedImageOfFirstSearchResult
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

internal class ZeroResultNotificationDataProvider @Inject constructor(
    private val saseRepository: SavedSearchRepository,
    private val service: ListingSearchApi,
    private val locale: As24Locale
) {

    /**
     * Completes empty when the search is missing or inactive, when the response has no listings,
     * or when any step fails.
     */
    fun getNotification(alertId: String): Maybe<NotificationData> {
        return saseRepository.findById(alertId)
            .filter { it.isActive }
            .flatMap { savedSearch ->
                requestOf(savedSearch.query)
                    .flatMapMaybe { result ->
                        result.toIdAndFirstImage()?.let { Maybe.just(it) } ?: Maybe.empty()
                    }
                    .map { (listingId, imageUrl) ->
                        NotificationData(listingId, savedSearch.title, imageUrl)
                    }
            }
            .onErrorComplete()
    }

    /**
     * Wraps the suspending network call as a Single, and the Single fails if the call or parsing
     * throws.
     */
    fun requestOf(query: String): Single<RecommendedImageOfFirstSearchResult> = rxSingle {
        val response = service.executeInternal(
            "search_recommendation_image",
            Parameters(query, locale),
            false,
            emptyMap(),
            GraphQlRequest.serializer(Parameters.serializer())
        )
        // Response parsing runs off the calling dispatcher
        withContext(Dispatchers.Default) {
            response.unwrapInternal(
                GraphQlResponse.serializer(RecommendedImageOfFirstSearchResult.serializer()),
                PartialResponseStrategy.Ignore
            )
        }
    }

    /**
     * Returns null only when there is no first listing. The image half is null when none of its
     * recommendation items carry images. For example, with recommendations [A with no media, B
     * with two images], it yields B's first image.
     */
    private fun RecommendedImageOfFirstSearchResult.toIdAndFirstImage(): Pair<String, String?>? =
        search?.listingsByQueryString?.listings?.firstOrNull()?.let { listing ->
            Pair(
                listing.id,
                listing.recommendations.items.orEmpty()
                    .flatMap { item ->
                        item.listing.details?.media?.images.orEmpty().filterNotNull().map {
                            // Picks the 800x600 webp variant of each image.
                            it.formats.webp.size800x600
                        }
                    }.firstOrNull()
            )
        }

    /**
     * Serialized as the request variables, with the locale written in the listing search API's
     * format.
     */
    @Serializable
    private data class Parameters(
        private val query: String,
        @Serializable(with = As24Locale.ListingSearchApiFormat::class)
        private val locale: As24Locale
    )
}
