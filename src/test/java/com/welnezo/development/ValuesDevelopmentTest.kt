/*
 * Checks the Values development screen against a local backend stub. The screen shows the visitor
 * guid, installation key, saved-search count and Firebase id, and a header tap copies the guid. It
 * shares the installation key through a chooser, opens a typed URI, stores the ad targeting mode
 * and opens the shared preferences screen. A second test checks that the screen list stays closed
 * when development mode is off.
 */
package com.welnezo.development

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings
import com.welnezo.development.sharedprefs.SharedPrefsFragment
import com.welnezo.stubs.BackendStub
import com.welnezo.usermanagement.As24VisitorToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ValuesDevelopmentTest {

    @Test
    fun valuesScreenShowsCopiesAndSharesTheIdsOpensAUriAndSetsTheAdTargetingMode() {
        val backend = BackendStub.start(BackendStub.DEFAULT_PORT)
        try {
            // Posting one saved search to the stub makes the count shown below equal 1.
            OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:8089/api/savedsearches")
                .post("""{"title":"BMW","query":"q"}""".toRequestBody()).build()).execute().close()
            val main = AppLauncher.launch()
            enableDevelopmentMode()
            val view = main.openDevelopmentScreen("Values").requireView()
            fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
            // Waits up to about two seconds, 100 passes of 20 ms, for the saved-search count to
            // load.
            repeat(100) { if (text(R.id.fragment_debug_saved_search).isEmpty()) Thread.sleep(20).also { ShadowLooper.idleMainLooper() } }

            val visitorGuid = As24VisitorToken().get()
            assertEquals(visitorGuid, text(R.id.fragment_visitor_guid_id))
            assertEquals(PreferencesHelperForAppSettings().getInstallationKey(), text(R.id.fragment_debug_appinstance_id))
            assertEquals("1", text(R.id.fragment_debug_saved_search))
            // Only non-empty is checked, since the test does not fix the Firebase id.
            assertTrue(text(R.id.fragment_firebase_id_text).isNotEmpty())

            view.findViewById<View>(R.id.fragment_debug_visitor_guid_header).performClick()
            val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(visitorGuid, clipboard.primaryClip!!.getItemAt(0).text)

            view.findViewById<View>(R.id.fragment_debug_appinstance_id_header).performClick()
            // The share starts a chooser, so the shared text is read from the intent wrapped in
            // its EXTRA_INTENT.
            val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(text(R.id.fragment_debug_appinstance_id), shared.getStringExtra(Intent.EXTRA_TEXT))

            view.findViewById<EditText>(R.id.intentText).setText("https://example.com/x")
            view.findViewById<View>(R.id.intentButton).performClick()
            assertEquals("https://example.com/x", shadowOf(main).nextStartedActivity.dataString)

            view.findViewById<EditText>(R.id.adTargetingModeText).setText("test")
            view.findViewById<View>(R.id.adTargetingModeButton).performClick()
            // The typed mode is written to the app settings preferences.
            assertEquals("test", PreferencesHelperForAppSettings().getAdTargetingMode())

            view.findViewById<View>(R.id.fragment_debug_sharedprefs).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(text(R.id.fragment_debug_sharedprefs).isNotEmpty() && main.current() is SharedPrefsFragment)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun developerScreensStayClosedOutsideDevelopmentMode() {
        val main = AppLauncher.launch()
        // Development mode was never enabled here, so this navigation must not show the
        // development fragment.
        main.openDevelopmentScreens()
        ShadowLooper.idleMainLooper()
        assertTrue(main.current() !is DevelopmentFragment)
    }
}
