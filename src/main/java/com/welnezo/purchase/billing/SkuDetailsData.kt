/*
 * Holds one product's listing as a serializable data class; two price fields map to snake_case
 * keys, the rest use their property names.
 */
package com.welnezo.purchase.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present.
 */
@Serializable
data class SkuDetailsData(
    val productId: String,
    val type: String,
    val title: String,
    val name: String,
    val price: String,
    @SerialName("price_amount_micros")
    val priceAmountMicros: Long,
    @SerialName("price_currency_code")
    val priceCurrencyCode: String,
    val description: String,
    val skuDetailsToken: String,
)
