/*
 * Tests the sheet that asks the user to confirm a pending Okta push sign-in on the start screen.
 * Before each test the device is marked enrolled and one challenge is queued in the OktaDevices
 * state; afterwards that state is reset so later tests start clean. The sheet is a dialog fragment
 * hosted by the fragment in the main container. Answering it sets accepted on the challenge and
 * dismisses the sheet.
 */
package com.welnezo.home.okta

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import com.okta.devices.OktaDevices
import com.okta.devices.PushChallenge
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.home.HomeFragment
import com.welnezo.ui.activities.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// A phone-sized screen, so the whole sheet is on it.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class OktaPushConfirmationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The challenge both tests answer; its first argument is the id a push carries.
     */
    private val challenge = PushChallenge("jws-1", "haendler.example", "Berlin", "Gerade eben", "Android 15")

    @Before
    fun enrol() {
        OktaDevices.enrolled = true
        OktaDevices.pendingChallenges += challenge
    }

    @After
    fun resetOkta() {
        OktaDevices.enrolled = false
        OktaDevices.pendingChallenges.clear()
    }

    private fun MainActivity.sheet() = supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()

    @Test
    fun signInPushOpensTheSheetOnHomeAndAcceptingClosesIt() {
        val other = PushChallenge("jws-2", "haendler.example", "Hamburg", "Gerade eben", "iOS 18")
        OktaDevices.pendingChallenges += other
        val main = AppLauncher.launch()
        // Opens home with the first challenge's id, as a push would, so the sheet shows without
        // waiting for the delayed fetch.
        main.switchFragment(HomeFragment.addJwsToBundleAndReturnHomeFragment("jws-1", ""), false)
        ShadowLooper.idleMainLooper()
        compose.onNodeWithText("haendler.example").assertExists()

        compose.onNodeWithText("Ja, das bin ich").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, challenge.accepted)
        assertNull(main.sheet())
        // The pending-challenge fetch the start screen asked for falls within a second of this
        // answer, so it is skipped and the other challenge is not shown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(main.sheet())
    }

    @Test
    fun withoutPushPendingChallengesAreFetchedOneSecondAfterHomeShows() {
        val main = AppLauncher.launch()
        // At 900 ms the delayed fetch has not run yet; the next 200 ms cross the one-second mark
        // and the sheet appears.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS)
        assertNull(main.sheet())
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertNotNull(main.sheet())

        compose.onNodeWithText("Nein, das bin ich nicht").performClick()
        ShadowLooper.idleMainLooper()
        // Declining is recorded as false on the same challenge.
        assertEquals(false, challenge.accepted)
        assertNull(main.sheet())
    }
}
