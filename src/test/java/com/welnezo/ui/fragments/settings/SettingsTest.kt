/*
 * Covers the Settings screen reached through the drawer. That includes the signed-in hub, the
 * theme dialog, notification switches backed by the backend stub and the chat, and the route to
 * the system notification settings. openSettings launches MainActivity, fires the drawer entries
 * by title and returns the SettingsFragment. Tests seed SharedPreferences before calling it, and
 * await then polls outcomes while advancing the looper. After each test the AppCompat night mode
 * and the Sendbird UI kit theme go back to defaults, because both are process-wide and would leak
 * into later tests.
 */
package com.welnezo.ui.fragments.settings

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.sendbird.uikit.SendbirdUIKit
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.ui.darktheme.ThemeOptions
import com.welnezo.stubs.BackendStub
import com.welnezo.ui.activities.MainActivity
import com.welnezo.ui.darktheme.ThemeSettings
import com.welnezo.usermanagement.authentication.LogoutEvent
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The Application itself, so tests can read preferences and also rerun its onCreate.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var main: MainActivity

    @After
    fun resetThemes() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        SendbirdUIKit.setDefaultThemeMode(SendbirdUIKit.ThemeMode.Light)
    }

    /** Starts the app and picks Settings in its drawer, after the entries [before]. */
    private fun openSettings(vararg before: String): SettingsFragment {
        main = AppLauncher.launch()
        val menu = main.findViewById<NavigationView>(R.id.navigation_view).menu
        (before.toList() + "Settings").forEach { title ->
            menu.performIdentifierAction((0 until menu.size()).first { menu.getItem(it).title == title }, 0)
            ShadowLooper.idleMainLooper()
        }
        // The last drawer pick is Settings, so the container must now hold a SettingsFragment, or
        // the cast fails.
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
    }

    private fun <T : View> SettingsFragment.view(id: Int): T = requireView().findViewById(id)

    /**
     * Expects exactly one DialogFragment among the settings' child fragments and returns its
     * Dialog.
     */
    private fun dialog(settings: SettingsFragment) =
        settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()

    /**
     * Up to 200 rounds of 20 ms looper time plus a 10 ms sleep. It returns silently on timeout, so
     * the assertion after it is what fails.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun hubShowsTheSignedInUserAndOffersTheLoginAgainAfterLogout() {
        // commit writes synchronously, so the account exists before the launch reads it.
        context.getSharedPreferences("user_account", Context.MODE_PRIVATE).edit()
            .putString("customer_id", "7").putString("username", "jo@mail.example").commit()
        val settings = openSettings()
        assertEquals("jo@mail.example", settings.view<TextView>(R.id.settings_logged_in).text.toString())
        // While signed in, the login button is not visible.
        assertFalse(settings.view<View>(R.id.settings_login_button).visibility == View.VISIBLE)

        // The screen is expected to update synchronously on LogoutEvent, since the checks follow
        // without waiting or idling.
        settings.authenticationEventProvider.publish(LogoutEvent)

        assertTrue(settings.view<View>(R.id.settings_login_button).visibility == View.VISIBLE)
        assertFalse(settings.userAccountManager.existsAccount())
    }

    @Test
    fun pickingDarkInTheThemeDialogStoresItAndTheAppAndTheChatTurnDark() {
        val settings = openSettings()
        settings.view<View>(R.id.settings_theme_preferences).performClick()
        ShadowLooper.idleMainLooper()

        dialog(settings).findViewById<View>(R.id.dark_theme_button).performClick()
        ShadowLooper.idleMainLooper()

        // One pick is checked in three places: the stored theme option, AppCompat's default night
        // mode and the Sendbird UI kit theme.
        assertEquals(ThemeOptions.DARK_MODE, ThemeSettings(context).getActiveMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(SendbirdUIKit.ThemeMode.Dark, SendbirdUIKit.getDefaultThemeMode())
    }

    @Test
    fun theStoredThemeIsAppliedWhenTheAppStarts() {
        // Stores DARK_MODE under theme_mode, then reruns Application.onCreate so startup reads it
        // without launching an activity.
        context.getSharedPreferences("theme_settings", Context.MODE_PRIVATE).edit().putString("theme_mode", "DARK_MODE").commit()
        context.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun switchingSavedSearchPushOffRewritesTheSavedSearchesOnTheBackend() {
        val backend = BackendStub.start(BackendStub.DEFAULT_PORT)
        // The test writes to this endpoint directly and later reads it back with readText.
        val savedSearches = URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/savedsearches")
        try {
            (savedSearches.openConnection() as HttpURLConnection).run {
                requestMethod = "POST"; doOutput = true
                // Seeds one saved search on the stub before Settings opens.
                outputStream.write("""{"title":"BMW","query":"make=13","pushEnabled":false}""".toByteArray())
                // Reading responseCode sends the request and waits for the answer; the value
                // itself is ignored.
                responseCode
            }
            val switch = openSettings().view<SwitchMaterial>(R.id.saved_search_switch)
            // The switch shows the stored choice (on); a tap rewrites the saved searches and stores it.
            val prefs = context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
            // Gives the switch time to show the stored choice. The preference read below defaults
            // to true when absent.
            await { switch.isChecked }
            assertTrue(switch.isChecked)

            // Setting isPressed first makes the click look like one made by touch.
            switch.isPressed = true
            switch.performClick()

            val stored = { prefs.getBoolean("SAVED_SEARCHES", true) }
            // Waits until both the backend list and the stored flag show push off.
            await { savedSearches.readText().contains("\"pushEnabled\":false") && !stored() }
            assertTrue(savedSearches.readText().contains("\"pushEnabled\":false"))
            assertFalse(stored())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun onceTheChatStartedItsSwitchConnectsTheUserAndRegistersThePushTokenAndOffUnregistersIt() {
        // Seeds customer 7 as signed in. The token t1 written next is the one expected to be
        // registered.
        context.getSharedPreferences("user_account", Context.MODE_PRIVATE).edit()
            .putString("customer_id", "7").putString("username", "jo@mail.example").commit()
        context.getSharedPreferences("push_token", Context.MODE_PRIVATE).edit().putString("token", "t1").commit()
        val prefs = context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
        // Chat push starts off, so the first click turns it on.
        prefs.edit().putBoolean("CHAT", false).commit()
        // Messages is visited before Settings in the drawer, so the chat has started when Settings
        // opens.
        val settings = openSettings("Messages")
        await { settings.view<View>(R.id.chatPushSwitchGroup).visibility == View.VISIBLE } // the first state has set the switches
        // One more idle lets the state that set the switches finish applying.
        ShadowLooper.idleMainLooper()
        assertTrue(settings.view<View>(R.id.chatPushSwitchGroup).visibility == View.VISIBLE)
        // Registered tokens are read from the chat preferences under customer 7's key. null means
        // nothing was ever stored.
        val tokens = { context.getSharedPreferences("sendbird_chat", Context.MODE_PRIVATE).getStringSet("7.push_tokens", null) }

        val chat = settings.view<SwitchMaterial>(R.id.chat_switch).apply { isPressed = true }
        chat.performClick()
        await { prefs.getBoolean("CHAT", false) }
        assertTrue(prefs.getBoolean("CHAT", false))
        // Turning chat push on stored CHAT and registered exactly t1.
        assertEquals(setOf("t1"), tokens())

        // The second click turns chat push off. That must unregister t1 and leave an empty set
        // rather than null.
        chat.performClick()
        await { !prefs.getBoolean("CHAT", true) }
        assertFalse(prefs.getBoolean("CHAT", true))
        assertEquals(emptySet<String>(), tokens())
    }

    @Test
    fun withTheBackendDownAFailedSavedSearchChangeLeavesTheSwitchAtTheStoredValue() {
        // No stub is started here, so every backend call made by the switch fails.
        val switch = openSettings().view<SwitchMaterial>(R.id.saved_search_switch)
        val stored = { context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE).getBoolean("SAVED_SEARCHES", true) }
        // The second time the stored value is there already and stays as it is.
        repeat(2) {
            // Each round waits for the switch to be on, clicks it with isPressed set and then
            // releases it.
            await { switch.isChecked }
            switch.isPressed = true
            switch.performClick()
            switch.isPressed = false
        }
        await { switch.isChecked }
        // For 50 rounds of 20 ms looper time, the switch and the stored flag must stay on
        // throughout, not just at the end.
        repeat(50) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            assertTrue(switch.isChecked && stored())
        }
    }

    @Test
    fun withTheBackendDownAFailedFavouritesChangePutsTheSwitchBackToTheStoredValue() {
        // The price alert switch stores its choice under FAVOURITES.
        val switch = openSettings().view<SwitchMaterial>(R.id.price_alert_switch)
        val stored = { context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE).getBoolean("FAVOURITES", true) }
        await { switch.isChecked }
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        // After the click, the test waits for the switch to be on again, which is the stored value
        // it must return to after the failure.
        await { switch.isChecked }
        // Then both the switch and the stored flag must stay on for 20 more rounds.
        repeat(20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            assertTrue(switch.isChecked && stored())
        }
    }

    @Test
    fun aChannelBlockedByTheSystemOffersTheSystemNotificationSettings() {
        // Disables the app's notifications in the shadow NotificationManager before Settings
        // opens.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val settings = openSettings()
        // With notifications blocked, an overlay covers the last-search switch and takes the taps.
        val overlay = settings.view<View>(R.id.last_search_switch_overlay)
        assertTrue(overlay.visibility == View.VISIBLE)

        overlay.performClick()
        ShadowLooper.idleMainLooper()
        (dialog(settings) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The activity started is the system's notification settings page for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
