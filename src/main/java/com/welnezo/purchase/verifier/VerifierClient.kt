/*
 * Builds a verify request from a store purchase and sends it through the verifier service; any
 * failure is reported and turned into null. The request carries the purchase's original JSON as
 * its receipt, the product id with the given price and currency, the listing, the customer id (an
 * empty string when signed out), the locale's country code and a fixed android origin.
 */
package com.welnezo.purchase.verifier

import com.android.billingclient.api.Purchase
import com.welnezo.core.location.As24Locale
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.usermanagement.authentication.UserAccountManager
import javax.inject.Inject

/**
 * Sends purchase receipts to the verifier for the signed-in user.
 */
class VerifierClient @Inject constructor(
    private val verifierService: VerifierService,
    private val userAccountManager: UserAccountManager,
    private val as24Locale: As24Locale,
    private val throwableReporter: ThrowableReporter,
) {
    /** Sends [purchase]'s receipt for [listingId] to the verifier; null when it can't be reached. */
    suspend fun verify(purchase: Purchase, price: String, currency: String, listingId: String): VerificationResponse? =
        try {
            verifierService.verify(
                VerifyRequestBody(
                    receiptData = purchase.originalJson,
                    product = VerifyRequestBody.Product(purchase.productId, price, currency),
                    listingId = listingId,
                    userId = userAccountManager.customerId.orEmpty(),
                    culture = as24Locale.countryCode,
                    origin = "android",
                )
            )
        } catch (e: Exception) {
            // Every Exception, including Retrofit's HTTP errors and network failures, is reported
            // and yields null, so callers can't tell kinds of failure apart.
            throwableReporter.report(e)
            null
        }
}
