/*
 * Decodes the favourites service's JSON, mapping the keys "price" and "previousPrice" to Long
 * fields. The derived properties format prices as euro text and compare the current price with the
 * saved one. Optional fields default to null, empty or false, so a sparse JSON still decodes as
 * long as id, title and price are present.
 */
package com.welnezo.favourites.models

import com.welnezo.core.favourites.PriceChange
import com.welnezo.core.types.ServiceType
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A listing on the user's favourites list, as the favourites service keeps it. Prices are in
 * whole euros; [previousPriceValue] is the price when the favourite was saved.
 */
@Serializable
data class FavouriteItem(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    @SerialName("price") val priceValue: Long,
    @SerialName("previousPrice") val previousPriceValue: Long? = null,
    val isActive: Boolean = true,
    val imageLocation: String = "",
    val serviceType: ServiceType = ServiceType.CAR,
    val address: String? = null,
    val phoneNumbers: List<String>? = null,
    val isOcsListing: Boolean = false,
    val priceAuthorityCategoryId: Int? = null,
    val mileage: String? = null,
    val initialRegistration: String? = null,
    val power: String? = null,
    val bedsCount: String? = null,
    val axlesCount: String? = null,
    val usageState: String? = null,
    val previousOwners: String? = null,
    val fuel: String? = null,
    val consumption: String? = null,
    val emission: String? = null,
    val electricProperties: String? = null,
    val wltpProperties: String? = null,
    val recommendedVehicleImages: List<String> = emptyList()
) {
    /**
     * The current price as euro text, computed on each read.
     */
    val price: String get() = priceValue.asEuro()
    /**
     * Null when no previous price was sent.
     */
    val previousPrice: String? get() = previousPriceValue?.asEuro()

    val priceChangeState: PriceChange
        get() = when {
            // A missing previous price counts as unchanged, the same as equal prices.
            previousPriceValue == null || priceValue == previousPriceValue -> PriceChange.UNCHANGED
            // A lower current price means a drop: 9000 against a previous 10000 gives DECREASED.
            priceValue < previousPriceValue -> PriceChange.DECREASED
            else -> PriceChange.INCREASED
        }

    /**
     * German grouping uses dots, so 12500 becomes "€ 12.500,-". There are no cents, because the
     * value is whole euros.
     */
    private fun Long.asEuro() = "€ %,d,-".format(Locale.GERMANY, this)
}
