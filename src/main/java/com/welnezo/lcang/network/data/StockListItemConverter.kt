/*
 * Turns a network Listing into a StockListItem for the stock list, using the injected formatters
 * for price, mileage and heading and delegating listing state and statistics to their converters.
 * convert is the public entry point and throws IllegalArgumentException when the vehicle type or
 * the listing state cannot be resolved. The publication time frame's start feeds both the state
 * conversion and the item's creation date.
 */
package com.welnezo.lcang.network.data

import com.welnezo.core.types.InsertionStatusStage
import com.welnezo.core.types.MiaTier
import com.welnezo.core.utils.VehicleDataFormatter
import com.welnezo.lcang.network.ImageUrlFormatter
import com.welnezo.stocklist.data.ListingState
import com.welnezo.stocklist.data.StockListItem
import com.welnezo.utils.formatters.NumberFormatter
import com.welnezo.utils.formatters.PriceAndCurrencyFormatter
import java.math.BigDecimal
import javax.inject.Inject

class StockListItemConverter @Inject constructor(
    private val priceAndCurrencyFormatter: PriceAndCurrencyFormatter,
    private val numberFormatter: NumberFormatter,
    private val vehicleDataFormatter: VehicleDataFormatter,
    private val listingStateConverter: ListingState.Converter,
    private val statisticsConverter: StatisticsConverter
) {

    private fun formatMileage(listing: Listing): String? {
        // Mileage is cut to a whole number by toInt, and the unit follows after a space. A missing
        // unit leaves a trailing space, and a null mileage gives a null result.
        return listing.mileage?.toInt()?.let {
            numberFormatter.toString(it) + " " + (listing.mileageUnit ?: "")
        }
    }

    private fun resolveTier(listing: Listing): MiaTier {
        // Tier precedence is the marketing tier, then the ppp tier, then the tier under
        // marketing.ppp. NONE is used only when all three are null.
        return listing.marketing?.appliedTier ?: listing.ppp?.appliedTier ?: listing.marketing?.ppp?.appliedTier
            ?: MiaTier.NONE
    }

    private fun formatPrice(publicPrice: Listing.Prices.PublicPrice) =
        priceAndCurrencyFormatter.getFormattedCurrency(
            BigDecimal.valueOf(publicPrice.price),
            publicPrice.currency
        )

    fun convert(listing: Listing): StockListItem {
        val vehicleType = listing.vehicleType ?: throw IllegalArgumentException(
            "vehicleType is null or could not be parsed for listing ${listing.id}"
        )
        val effective = listing.publication?.timeFrame?.start
        val expected = listing.publication?.timeFrame?.end
        // The state depends on both the status and the start time. A null result is rejected so
        // that no item is built without a state.
        val state = listingStateConverter.convert(listing.publication?.status, effective)
            ?: throw IllegalArgumentException("Unsupported listingState: ${listing.publication?.status}")
        return StockListItem(
            id = listing.id,
            null,
            listingState = state,
            vehicleType = vehicleType,
            price = listing.prices?.publicPrice?.let { formatPrice(it) },
            mileage = formatMileage(listing),
            heading = vehicleDataFormatter.createHeading(
                vehicleType,
                listing.make ?: -1,
                listing.model ?: -1,
                listing.modelVersion
            ),
            detailUrl = listing.publication?.channels?.getOrNull(0)?.url,
            statisticsPrintableValue = statisticsConverter.convert(listing.statistics, listing.publication, state),
            effectiveCreationDate = effective,
            effectivePublicationFinalDate = expected,
            imageUrl = listing.images?.firstOrNull()?.previewUrl?.let { ImageUrlFormatter.getScaledUrl(it) },
            miaTier = resolveTier(listing),
            insertionStatusStage = listing.statusStage?.let { stage ->
                InsertionStatusStage.values().firstOrNull { it.name.equals(stage, ignoreCase = true) }
                    ?: InsertionStatusStage.Unknown
            } ?: InsertionStatusStage.Unknown
        )
    }
}
