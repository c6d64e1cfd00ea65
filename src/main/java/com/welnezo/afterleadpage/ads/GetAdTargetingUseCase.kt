/*
 * Wraps one listing-search GraphQL call in an Rx Maybe. The suspend block sends the ad_targeting
 * query with the listing id as its only variable and decodes the answer, ignoring partial errors.
 * It then walks the nested result down to the ad targeting. Because rxMaybe completes empty when
 * the block returns null, a null anywhere on that path yields an empty Maybe instead of a value.
 */
package com.welnezo.afterleadpage.ads

import com.welnezo.artemis.runtime.models.GraphQlRequest
import com.welnezo.artemis.runtime.models.GraphQlResponse
import com.welnezo.core.graphql.AdTargeting
import com.welnezo.core.graphql.PartialResponseStrategy
import com.welnezo.core.lsapi.ListingSearchApi
import io.reactivex.Maybe
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.serialization.Serializable

/**
 * The ad targeting of a listing, from the listing search; empty when the listing has none.
 */
class GetAdTargetingUseCase @Inject constructor(private val service: ListingSearchApi) {

    fun get(listingId: String): Maybe<AdTargeting> = rxMaybe {
        service.executeInternal("ad_targeting", Parameters(listingId), false, emptyMap(), GraphQlRequest.serializer(Parameters.serializer()))
            .unwrapInternal(GraphQlResponse.serializer(AdTargetingResponse.serializer()), PartialResponseStrategy.Ignore)
            .search?.listing?.details?.adProduct?.adTargeting
    }

    @Serializable
    private data class Parameters(val listingId: String)
}
