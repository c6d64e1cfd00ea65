/*
 * Runs the home screen against a local backend stub seeded with one playlist and checks three
 * things in order. The playlist widget shows a button. Tapping it with consent given tracks an
 * event carrying the playlist's link id. The header search button then replaces the home fragment.
 * The stub is stopped in finally so a failed assertion does not leave the port bound.
 */
package com.welnezo.home

import android.widget.Button
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.tracking.tagmanager.TealiumTagManagerWrapper
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.stubs.BackendStub
import com.welnezo.ui.activities.MainActivity
import com.welnezo.waitUntil
import com.welnezo.widgetView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeShowsTheWidgetFeedATappedPlaylistReachesTheTagManagerWithItsLinkIdAndTheSearchButtonOpensTheSearchScreen() {
        val backend = BackendStub.start(BackendStub.DEFAULT_PORT)
        try {
            val request = Request.Builder().url("http://127.0.0.1:8089/api/playlists")
                .post("""{"title":"Familienautos"}""".toRequestBody()).build()
            OkHttpClient().newCall(request).execute().close()

            val feed = AppLauncher.homeFeed()
            val playlist = { (feed.widgetView(R.id.home_widget_playlist) as? android.view.ViewGroup)?.getChildAt(0) as? Button }
            waitUntil { playlist() != null }
            assertEquals("Familienautos", playlist()!!.text)
            // Consent is set before the click, which the tracking assertion relies on.
            UserSettingsRepository().setConsent(true)
            playlist()!!.performClick()
            // Reads the link id from the last event the tag manager recorded; the first seeded
            // playlist is expected to yield index 1.
            assertEquals("playlist_1", TealiumTagManagerWrapper.instance.trackedEvents.last().second["link_id"])

            val main = feed.context as MainActivity
            main.findViewById<Button>(R.id.home_header_search_button).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) !is HomeFragment)
            // The search screen goes onto the back stack, so one entry means going back returns
            // home.
            assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        } finally {
            backend.stop()
        }
    }
}
