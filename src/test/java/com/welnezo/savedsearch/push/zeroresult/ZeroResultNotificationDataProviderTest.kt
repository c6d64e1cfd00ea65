/*
 * Checks how the zero-result push provider builds notification data for a saved search from
 * backend records. Saved searches and listings are created through sendToBackend, and post pulls
 * the generated id out of each response. The provider is then queried with a saved search id and
 * blocked on until it answers.
 */
package com.welnezo.savedsearch.push.zeroresult

import androidx.test.core.app.ApplicationProvider
import com.welnezo.application.AppComponentImpl
import com.welnezo.sendToBackend
import com.welnezo.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZeroResultNotificationDataProviderTest {
    private val provider = AppComponentImpl(ApplicationProvider.getApplicationContext()).zeroResultNotificationDataProvider()
    private lateinit var stub: BackendStub

    @Before
    fun start() {
        stub = BackendStub.start(BackendStub.DEFAULT_PORT)
    }

    @After
    fun stop() = stub.stop()

    /**
     * Takes the first "id" string in the response; the !! fails the test if there is none.
     */
    private fun post(collection: String, json: String): String =
        Regex("\"id\":\"([^\"]+)\"").find(sendToBackend("POST", collection, json))!!.groupValues[1]

    @Test
    fun anActiveSavedSearchGetsItsFirstListingWithARecommendedImageAndAnInactiveOneNothing() {
        val active = post("savedsearches", """{"title":"VW Golf","query":"make=VW","pushEnabled":true}""")
        val inactive = post("savedsearches", """{"title":"Audi","query":"make=Audi","pushEnabled":false}""")
        // The BMW and Audi listings surround the VW one, so the match has to come from the query
        // make=VW and not from position.
        post("listings", """{"make":"BMW"}""")
        // The first image entry is null, so the expected URL is the size800x600 webp of the second
        // entry.
        val listing = post("listings", """{"make":"VW","recommendations":{"items":[{"listing":{"details":{"media":{"images":[null,
            {"formats":{"webp":{"size800x600":"https://img.example/1.webp"}}}]}}}}]}}""")
        post("listings", """{"make":"Audi"}""")

        // Expects the VW listing's id, the saved search title and that image URL.
        assertEquals(NotificationData(listing, "VW Golf", "https://img.example/1.webp"), provider.getNotification(active).blockingGet())
        // The search with pushEnabled false yields no data, which blockingGet returns as null.
        assertNull(provider.getNotification(inactive).blockingGet())
    }
}
