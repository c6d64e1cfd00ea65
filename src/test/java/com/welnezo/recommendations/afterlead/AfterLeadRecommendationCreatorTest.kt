/*
 * Drives the creator that turns a backend recommendation for a listing into a system notification
 * and maps the outcome to a WorkManager result. Each test runs against a fresh backend stub. The
 * stub is held as nullable so a test can stop it early, and the teardown then skips it.
 */
package com.welnezo.recommendations.afterlead

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.welnezo.application.AppComponentImpl
import com.welnezo.stubs.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AfterLeadRecommendationCreatorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val creator = AppComponentImpl(app).afterLeadRecommendationCreator()
    private var stub: BackendStub? = null

    @Before
    fun start() {
        stub = BackendStub.start(BackendStub.DEFAULT_PORT)
    }

    @After
    fun stop() {
        stub?.stop()
    }

    @Test
    fun theRecommendationTheBackendHoldsForTheListingIsPushed() {
        val post = URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/listings/L1/recommendations").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("""{"title":"BMW 320d","price":20000,"image":"https://img.example/r.jpg"}""".toByteArray()) }
        // 201 confirms that the stub stored the recommendation for L1 before the creator asks for
        // it.
        assertEquals(201, post.responseCode)

        assertEquals(ListenableWorker.Result.success(), creator.sendNotification("L1", app))
        // single() also asserts that exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification title is the recommendation's title from the posted JSON.
        assertEquals("BMW 320d", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun noRecommendationFailsAndAnUnreachableBackendRetries() {
        // Nothing was posted for L2, so the creator reports failure rather than retry.
        assertEquals(ListenableWorker.Result.failure(), creator.sendNotification("L2", app))
        stub?.stop()
        stub = null
        // With the stub stopped, the request cannot connect, and the creator asks to retry.
        assertEquals(ListenableWorker.Result.retry(), creator.sendNotification("L2", app))
    }
}
