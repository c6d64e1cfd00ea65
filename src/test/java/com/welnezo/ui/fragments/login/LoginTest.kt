/*
 * Drives the login screen reached from Settings in MainActivity. openLoginFromSettings launches
 * the app, fires the Settings drawer entry by title, taps the login button and returns the
 * LoginFragment it opens. Tests then publish authentication events straight to the fragment's
 * publisher and check the toast, the error text and which fragment the container shows. await
 * polls each outcome while advancing the main looper, because the reactions arrive asynchronously.
 */
package com.welnezo.ui.fragments.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.types.CustomerType
import com.welnezo.ui.activities.MainActivity
import com.welnezo.ui.fragments.LoginFragment
import com.welnezo.ui.fragments.settings.SettingsFragment
import com.welnezo.usermanagement.authentication.LoginEvent
import com.welnezo.usermanagement.authentication.Unauthorized
import com.welnezo.usermanagement.authentication.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Set by openLoginFromSettings and read by every other helper, so that helper must run first
     * in each test.
     */
    private lateinit var main: MainActivity

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun await(done: () -> Boolean) {
        // Polls up to 200 rounds, each advancing the looper 20 ms and sleeping 10 ms of real time.
        // It returns silently when the rounds run out, so the assertion after each call is what
        // reports a timeout.
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Starts the app, opens Settings from the drawer and taps its login button. */
    private fun openLoginFromSettings(): LoginFragment {
        main = AppLauncher.launch()
        val menu = main.findViewById<NavigationView>(R.id.navigation_view).menu
        // Finds the menu item by its displayed title and fires it as if tapped. first throws if no
        // Settings item exists.
        menu.performIdentifierAction((0 until menu.size()).first { menu.getItem(it).title == "Settings" }, 0)
        ShadowLooper.idleMainLooper()
        (shown() as SettingsFragment).requireView().findViewById<View>(R.id.settings_login_button).performClick()
        ShadowLooper.idleMainLooper()
        return shown() as LoginFragment
    }

    @Test
    fun loginFromSettingsOpensTheSignInPageThenToastsAndGoesBackToSettings() {
        val login = openLoginFromSettings()
        login.requireView().findViewById<View>(R.id.okta_login_button).performClick()
        // The login button starts an external activity. peek waits without consuming that
        // activity, and the next line takes it off the queue.
        await { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity() != null }
        val signIn = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, signIn.action)
        // The progress bar stays visible while the external sign-in is open.
        assertEquals(View.VISIBLE, login.requireView().findViewById<View>(R.id.fragment_login_progressbar).visibility)

        // The fragment reacts to a LoginEvent for a private customer by toasting and going back to
        // Settings.
        login.authenticationEventPublisher.publish(LoginEvent(UserInfo(CustomerType.PRIVATE)))
        await { shown() is SettingsFragment }

        assertEquals("You are logged in.", ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is SettingsFragment)
    }

    @Test
    fun aRefusedLoginShowsTheErrorAndStaysOnTheLoginScreen() {
        val login = openLoginFromSettings()
        login.authenticationEventPublisher.publish(Unauthorized)
        val error = "Login failed: e-mail or password is wrong."
        // Waits until the error text is shown in some TextView anywhere in the window.
        await { main.window.decorView.findViewsWithTextCompat(error) }

        assertTrue(main.window.decorView.findViewsWithTextCompat(error))
        assertTrue(shown() is LoginFragment)
    }

    /**
     * Collects every view that renders the text and is true only if one of them is a TextView that
     * is actually shown, so hidden copies of the message do not count.
     */
    private fun View.findViewsWithTextCompat(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { (it as? TextView)?.isShown == true }
}
