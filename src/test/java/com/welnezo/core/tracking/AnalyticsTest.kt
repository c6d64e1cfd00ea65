/*
 * Checks the consent and remote-config gates on analytics. Events dispatched before consent reach
 * neither Firebase nor the tag manager; after consent each reaches its own sink. A false
 * google_analytics_enabled flag stops further Firebase events. Comscore registers the publisher id
 * read from the remote-config preferences, but it starts only once consent is given.
 */
package com.welnezo.core.tracking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.comscore.Analytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.welnezo.AppLauncher
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.tracking.tagmanager.TealiumTagManagerWrapper
import com.welnezo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * These event lists are read once here and cleared by the tests rather than fetched again.
     */
    private val firebase = FirebaseAnalytics.getInstance(app).loggedEvents
    private val tealium = TealiumTagManagerWrapper.instance.trackedEvents

    /**
     * Writes remote-config values straight into the configured_features preferences. Booleans go
     * in as booleans and any other value is cast to String, so another type throws
     * ClassCastException.
     */
    private fun remoteConfig(vararg values: Pair<String, Any>) =
        app.getSharedPreferences("configured_features", Context.MODE_PRIVATE).edit().apply {
            values.forEach { (key, value) -> if (value is Boolean) putBoolean(key, value) else putString(key, value as String) }
        }.commit()

    @Test
    fun eventsReachFirebaseAndTheTagManagerOnlyWithConsentAndRemoteFlag() {
        AppLauncher.launch()
        // Launch itself produces events, so both sinks are emptied before counting.
        firebase.clear()
        tealium.clear()
        val component = AppComponentImpl(app)
        val dispatcher = component.eventDispatcher()
        val search = FirebaseEvent("search", mapOf("make" to "BMW"))
        val tap = TealiumEvent.Tap(CommonCategory.All, PageId.HOME, "tap")

        dispatcher.dispatch(search)
        dispatcher.dispatch(tap)
        assertTrue(firebase.isEmpty() && tealium.isEmpty())

        component.userSettingsRepository().setConsent(true)
        dispatcher.dispatch(search)
        dispatcher.dispatch(tap)
        assertEquals("BMW", firebase.single().second.getString("make"))
        assertEquals("tap", tealium.single().first)

        remoteConfig("google_analytics_enabled" to false)
        dispatcher.dispatch(search)
        // Still one event, so the search dispatched after the flag was stored was dropped.
        assertEquals(1, firebase.size)
    }

    @Test
    fun comscoreRegistersTheConfiguredPublisherAndStartsOnConsent() {
        AppLauncher.launch()
        assertTrue(Analytics.getConfiguration().clients.isEmpty())

        remoteConfig("comscore_publisher_id" to "123")
        val component = AppComponentImpl(app)
        component.comscoreWrapper().initialise()!!.start(app)
        assertEquals("123", Analytics.getConfiguration().clients.single().publisherId)
        assertFalse(Analytics.started)

        component.userSettingsRepository().setConsent(true)
        // Starting happens after consent without being awaited here, so the test waits for the
        // flag instead of reading it at once.
        waitUntil { Analytics.started }
        assertTrue(Analytics.started)
    }
}
