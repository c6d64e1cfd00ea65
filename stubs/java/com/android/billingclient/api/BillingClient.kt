// Stand-in for Google Play Billing, which is not served here. It answers unpaid: the store reports
// no purchase unless a test records one with setTestPurchase.
package com.android.billingclient.api

/** The store's billing: the purchase made of a product, if any. */
object BillingClient {
    /**
     * Holds at most one purchase, kept for the whole process until a test clears it with null;
     * Play Billing has no such setter and reports purchases asynchronously through a connected
     * client instance.
     */
    private var testPurchase: Purchase? = null

    /** The paid purchase of [productId]; null while it is unpaid. */
    fun queryPurchase(productId: String): Purchase? = testPurchase?.takeIf { it.productId == productId }

    /** For tests only: the store reports [purchase] as paid (null: nothing is paid). */
    fun setTestPurchase(purchase: Purchase?) {
        testPurchase = purchase
    }
}

/** A paid purchase; [originalJson] is the receipt the store signed. */
class Purchase(val productId: String, val originalJson: String)
