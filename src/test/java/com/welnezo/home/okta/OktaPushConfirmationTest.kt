package com.welnezo.home.okta

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.okta.devices.OktaDevices
import com.okta.devices.PushChallenge
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.home.OktaPushViewModel
import com.welnezo.usermanagement.okta.UserResponse
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    private val component = AppComponentImpl(ApplicationProvider.getApplicationContext<Application>())
    private val delegation = component.oktaPushConfirmationDelegation()
    private val challenge = PushChallenge("jws-1", "haendler.example", "Berlin", "Gerade eben", "Android 15")
    private lateinit var host: AbstractAs24Fragment

    @After
    fun resetOkta() {
        OktaDevices.pendingChallenges.clear()
    }

    private fun openHost() {
        OktaDevices.pendingChallenges += challenge
        val main = AppLauncher.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 0
        ShadowLooper.idleMainLooper()
        host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as AbstractAs24Fragment
        delegation.register(host, ViewModelProvider(host, component.oktaPushViewModelFactory())[OktaPushViewModel::class.java])
    }

    private fun sheet() = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()

    @Test
    fun pushTokenOpensTheSheetAndAcceptingClosesIt() {
        openHost()
        delegation.showOktaConfirmationDialogIfApplicable("jws-1", UserResponse.fromString(""))
        ShadowLooper.idleMainLooper()
        compose.onNodeWithText("haendler.example").assertExists()

        compose.onNodeWithText("Ja, das bin ich").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, challenge.accepted)
        assertNull(sheet())
    }

    @Test
    fun withoutPushTokenPendingChallengesAreFetchedOneSecondLaterUnlessOneWasJustAnswered() {
        openHost()
        delegation.showOktaConfirmationDialogIfApplicable("", UserResponse.NONE)
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS)
        assertNull(sheet())
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue(sheet() != null)
        compose.onNodeWithText("Nein, das bin ich nicht").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, challenge.accepted)

        // An answer from the notification itself, then a return without token: no fetch follows.
        val next = PushChallenge("jws-2", "haendler.example", "Berlin", "Gerade eben", "Android 15")
        OktaDevices.pendingChallenges += listOf(next, challenge)
        delegation.showOktaConfirmationDialogIfApplicable("jws-2", UserResponse.ACCEPT)
        delegation.showOktaConfirmationDialogIfApplicable("", UserResponse.NONE)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(true, next.accepted)
        assertNull(sheet())
    }
}
