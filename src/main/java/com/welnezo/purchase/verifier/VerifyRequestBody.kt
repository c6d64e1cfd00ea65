/*
 * Serializable request payload holding a purchase receipt and product id, price and currency, plus
 * listing, vehicle, user, culture and origin strings.
 */
package com.welnezo.purchase.verifier

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VerifyRequestBody(
    val receiptData: String,
    val product: Product,
    val listingId: String,
    val vehicleId: String = "",
    val userId: String,
    val culture: String,
    val origin: String
) {
    @Keep
    @Serializable
    data class Product(
        val id: String,
        val price: String,
        val currency: String,
    )
}
