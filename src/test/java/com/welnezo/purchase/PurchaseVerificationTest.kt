/*
 * Runs the purchase flow against a local backend stub under Robolectric. The stub is started on
 * its default port before each test and stopped after it. The test reads purchases through the app
 * component's billing wrapper and registers a product on the stub with an HTTP PUT. It then sets a
 * test purchase and checks the status that the verifier client returns for it.
 */
package com.welnezo.purchase

import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.welnezo.application.AppComponentImpl
import com.welnezo.stubs.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseVerificationTest {
    private lateinit var backend: BackendStub
    private val component = AppComponentImpl(ApplicationProvider.getApplicationContext())

    @Before
    fun startBackend() {
        backend = BackendStub.start(BackendStub.DEFAULT_PORT)
    }

    @After
    fun stop() {
        backend.stop()
        // The test purchase is set through a static call on BillingClient, so it is cleared here;
        // otherwise it would stay set for later tests.
        BillingClient.setTestPurchase(null)
    }

    /** The store answers unpaid until a test records a purchase; the verifier accepts only a product it knows. */
    @Test
    fun receiptIsVerifiedOnlyForAKnownProduct() = runBlocking {
        val billing = component.billingClientWrapper()
        // No test purchase has been set yet, so the wrapper finds nothing for premium_7.
        assertNull(billing.purchaseOf("premium_7"))
        // Registers premium_7 on the stub with a duration of 7, before any purchase is verified.
        val products = URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/prod/products/premium_7").openConnection() as HttpURLConnection
        products.requestMethod = "PUT"
        products.doOutput = true
        products.outputStream.use { it.write("""{"duration":7}""".toByteArray()) }
        assertEquals(200, products.responseCode)

        BillingClient.setTestPurchase(Purchase("premium_7", """{"orderId":"GPA.1"}"""))
        // Both verify calls use the same listing id l-1, so only the product differs between the
        // verified and the rejected case.
        assertEquals("verified", component.verifierClient().verify(billing.purchaseOf("premium_7")!!, "9.99", "EUR", "l-1")?.status)
        BillingClient.setTestPurchase(Purchase("premium_30", """{"orderId":"GPA.2"}"""))
        // premium_30 was never registered on the stub, and the verifier rejects it.
        assertEquals("rejected", component.verifierClient().verify(billing.purchaseOf("premium_30")!!, "19.99", "EUR", "l-1")?.status)
    }
}
