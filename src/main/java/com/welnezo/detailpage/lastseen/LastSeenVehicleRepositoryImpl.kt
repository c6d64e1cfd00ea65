/*
 * Fetches a vehicle's details for a classified from a GraphQL listing search, records tracking
 * data and a detail screen view event, and saves the vehicle as JSON in shared preferences so it
 * can be read back later. applyLastSeenOCSData runs the flow on a private IO scope. requestData
 * loads and unwraps the response. On success the tracking data is stored, the view event is
 * dispatched, and a LastSeenVehicle is built and then either saved or cleared. getLastSeenVehicle
 * and clearData read and reset that same preference entry, and a failed request leaves it
 * untouched.
 */
package com.welnezo.detailpage.lastseen

import com.welnezo.artemis.runtime.models.GraphQlRequest
import com.welnezo.artemis.runtime.models.GraphQlResponse
import com.welnezo.core.graphql.PartialResponseStrategy
import com.welnezo.core.lsapi.ListingSearchApi
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.listing.TrackingDataRepository
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.types.ServiceType
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.detailpage.tracking.DetailScreenViewEvent
import com.welnezo.superbranding.SuperBrandingToggle
import com.welnezo.tieredpricing.TieredPricingToggle
import com.welnezo.utils.LastSeenVehicle
import com.welnezo.utils.LastSeenVehicleRepository
import com.welnezo.utils.ShareLinkBranding
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LastSeenVehicleRepositoryImpl @Inject constructor(
    private val listingSearchApi: ListingSearchApi,
    private val parameters: MetaDetailParameters,
    private val throwableReporter: ThrowableReporter,
    private val lastSeenSharedPrefs: LastSeenSharedPrefs,
    private val gson: Gson,
    private val shareLinkBranding: ShareLinkBranding,
    private val eventDispatcher: EventDispatcher,
    private val trackingDataRepository: TrackingDataRepository,
    private val tieredPricingToggle: TieredPricingToggle,
    private val superBrandingToggle: SuperBrandingToggle
) : LastSeenVehicleRepository {

    /**
     * The scope lives as long as the repository, and every fetch runs in it so that a new call can
     * cancel the one before it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override fun applyLastSeenOCSData(classifiedGuid: String, fromScreen: FromScreen) {
        // Cancels any fetch still in flight, so a slow response for an earlier classifiedGuid
        // cannot overwrite the vehicle stored for a newer one.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            requestData(classifiedGuid)
                .onSuccess { data ->

                    data.trackingData?.let { trackingDataRepository.put(it) }

                    dispatchDetailScreenView(fromScreen, data.listing)

                    toLastSeenVehicle(data.listing).apply {
                        // Only vehicles in stock are kept; otherwise the earlier entry is removed,
                        // so getLastSeenVehicle then returns null.
                        if (isInStock) {
                            lastSeenSharedPrefs.model = gson.toJson(this)
                        } else {
                            clearData()
                        }
                    }
                }
        }
    }

    /**
     * A null or blank stored value gives null without calling Gson.
     */
    override fun getLastSeenVehicle(): LastSeenVehicle? =
        lastSeenSharedPrefs.model
            ?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, LastSeenVehicle::class.java) }

    override fun clearData() {
        lastSeenSharedPrefs.model = null
    }

    private fun dispatchDetailScreenView(
        fromScreen: FromScreen,
        listing: MetaDetailResponse.Search.Listing
    ) {
        eventDispatcher.dispatchListingAware(listing.id) { listingData ->
            DetailScreenViewEvent(
                listingData,
                listing.details.vehicle.classification.type ?: ServiceType.CAR,
                fromScreen,
                listing.details.adProduct.tier,
            )
        }
    }

    /**
     * The image is the 800x600 webp of the first image, or null if any step of that chain is
     * missing. The next three fields are left null, and the last argument is true only when
     * availability.inDays is null.
     */
    private fun toLastSeenVehicle(listing: MetaDetailResponse.Search.Listing) = LastSeenVehicle(
        listing.id,
        shareLinkBranding.apply(listing.details.webPage.orEmpty(), listing.id),
        listing.details.media
            ?.images
            ?.firstOrNull()
            ?.formats
            ?.webp
            ?.size800x600,
        listing.details.adProduct.makeModelTitle,
        null,
        null,
        null,
        listing.details.availability.inDays == null
    )

    /**
     * runCatching turns any exception from the request or the parsing into a failed Result. That
     * failure is reported and makes applyLastSeenOCSData skip every write.
     */
    private suspend fun requestData(classifiedGuid: String): Result<MetaDetailResponse.Search> =
        runCatching {
            val response = listingSearchApi.executeInternal(
                "meta_vehicle_info",
                parameters.listingDetails(classifiedGuid),
                false,
                emptyMap(),
                GraphQlRequest.serializer(MetaDetailParameters.ListingDetails.serializer()),
            )
            // Deserialize the raw response on the default dispatcher
            val metaDetailResponse: MetaDetailResponse = withContext(Dispatchers.Default) {
                response.unwrapInternal(
                    GraphQlResponse.serializer(MetaDetailResponse.serializer()),
                    PartialResponseStrategy.Ignore,
                )
            }
            metaDetailResponse.search
        }.onFailure(throwableReporter::report)
}
