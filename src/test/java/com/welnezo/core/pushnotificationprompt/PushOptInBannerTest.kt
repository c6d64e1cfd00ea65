/*
 * Checks the push opt-in banner shown to new users after launch. Allowing it requests the
 * notification permission and clears the new-user mark. Closing it requests nothing and keeps it
 * from returning on a later launch. A user already marked as not new never sees it.
 */
package com.welnezo.core.pushnotificationprompt

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import com.welnezo.AppLauncher
import com.welnezo.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// A phone-sized screen, so the whole sheet is on it.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class PushOptInBannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val persistence by lazy { PushOptInBannerPersistence() }

    /** The banner is offered from a background scope; waits up to [millis] for it. */
    private fun banner(main: MainActivity, millis: Long = 3000): Fragment? {
        // Polls against a wall-clock deadline. Each pass runs pending main-thread work, so a
        // fragment transaction posted from the background is applied, then sleeps briefly so that
        // background work can progress.
        val until = System.currentTimeMillis() + millis
        do {
            ShadowLooper.idleMainLooper()
            main.supportFragmentManager.findFragmentByTag("push_optin_banner")?.let { return it }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
        return null
    }

    @Test
    fun newUserSeesTheBannerOnceHomeIsShownAndAllowAsksForThePermission() {
        // The app's first start marks a new user.
        val main = AppLauncher.launch()
        assertNotNull(banner(main))

        compose.onNodeWithText("Erlauben").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        assertNull(main.supportFragmentManager.findFragmentByTag("push_optin_banner"))
        assertFalse(persistence.isNewUser)
    }

    @Test
    fun noBannerForAUserWhoIsNotNew() {
        persistence.setIsNoLongerNewUser()
        val main = AppLauncher.launch()
        // A shorter wait is enough here because the test expects no banner and would otherwise
        // always spend the full default.
        assertNull(banner(main, 500))
    }

    @Test
    fun closedBannerNeverComesBack() {
        val main = AppLauncher.launch()
        assertNotNull(banner(main))
        compose.onNodeWithText("Nicht jetzt").performClick()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(main).lastRequestedPermission)

        // A second launch in the same test reads the state persisted when the banner was closed.
        val again = AppLauncher.launch()
        assertNull(banner(again, 500))
    }
}
