/*
 * Looks up a product's purchase through the billing client on the IO dispatcher, so callers on the
 * main thread can await it without blocking.
 */
package com.welnezo.purchase.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.core.utils.logging.ThrowableReporter
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * The app's access to the store's billing.
 */
class BillingClientWrapper @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val throwableReporter: ThrowableReporter,
) {
    /** The receipt of [productId]'s purchase; null while the store reports it unpaid. */
    suspend fun purchaseOf(productId: String): Purchase? = withContext(dispatcherProvider.io) {
        // withContext suspends the caller until the lookup returns, then resumes it on its own
        // dispatcher.
        BillingClient.queryPurchase(productId)
    }
}
