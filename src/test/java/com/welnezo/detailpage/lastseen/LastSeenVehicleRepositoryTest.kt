/*
 * Checks that opening a listing records it as the last seen vehicle only while it is in stock.
 * Listings are written into a local backend stub over HTTP. The repository fetches them when
 * applyLastSeenOCSData is called, and the test waits for the stored value to change.
 */
package com.welnezo.detailpage.lastseen

import androidx.test.core.app.ApplicationProvider
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.stubs.BackendStub
import com.welnezo.utils.LastSeenVehicle
import com.welnezo.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LastSeenVehicleRepositoryTest {
    private val repository = AppComponentImpl(ApplicationProvider.getApplicationContext()).lastSeenVehicleRepository()
    private lateinit var stub: BackendStub

    @Before
    fun start() {
        // A stub runs for each test on the fixed port and is stopped after it.
        stub = BackendStub.start(BackendStub.DEFAULT_PORT)
    }

    @After
    fun stop() = stub.stop()

    /**
     * Stores a listing's JSON under its id. A null inDays is written as JSON null, which this test
     * treats as in stock, while a number of days marks the listing as not in stock.
     */
    private fun putListing(id: String, inDays: Int?) {
        val put = URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/listings/$id").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""{"details":{"vehicle":{"classification":{"type":"CAR"}},"adProduct":{"tier":"T1","makeModelTitle":"VW Golf"},
                "webPage":"https://www.marketplace.example/$id","media":{"images":[{"formats":{"webp":{"size800x600":"https://img.example/$id.webp"}}}]},
                "availability":{"inDays":$inDays}}}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
    }

    @Test
    fun anOpenedInStockListingIsKeptAndOneNotInStockClearsIt() {
        putListing("L7", null)
        putListing("L8", 14)

        repository.applyLastSeenOCSData("L7", FromScreen("home"))
        waitUntil { repository.getLastSeenVehicle() != null }
        // The expected record is built from the stored JSON: the web page, the 800x600 webp image,
        // the make-model title, three null fields and a true flag.
        assertEquals(LastSeenVehicle("L7", "https://www.marketplace.example/L7", "https://img.example/L7.webp", "VW Golf",
            null, null, null, true), repository.getLastSeenVehicle())

        repository.applyLastSeenOCSData("L8", FromScreen("home"))
        waitUntil { repository.getLastSeenVehicle() == null }
    }
}
