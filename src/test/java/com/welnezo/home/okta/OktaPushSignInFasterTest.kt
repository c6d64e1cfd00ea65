/*
 * Tests the home screen's offer to sign in faster. Tapping activate enrols the device, and with
 * opt-in granted the app then asks for notifications to be allowed. On the default SDK it requests
 * the notification permission; with SDK_INT forced to an older release it offers a dialog leading
 * to the notification settings instead. The Okta flags are reset after each test.
 */
package com.welnezo.home.okta

import android.Manifest
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.okta.devices.OktaDevices
import com.welnezo.AppLauncher
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

// A phone-sized screen, so the whole dialog is on it.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class OktaPushSignInFasterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun resetOkta() {
        OktaDevices.optInGranted = false
        OktaDevices.enrolled = false
    }

    /**
     * Launches the app, taps activate on the offer, and checks that the device is enrolled and the
     * offer is gone; callers set optInGranted first.
     */
    private fun optInFromHome() = AppLauncher.launch().also {
        ShadowLooper.idleMainLooper()
        compose.onNodeWithText("Aktivieren").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(OktaDevices.enrolled)
        compose.onNodeWithText("Schneller anmelden").assertDoesNotExist()
    }

    @Test
    fun optingInFromApi33AsksForTheNotificationPermission() {
        OktaDevices.optInGranted = true
        val main = optInFromHome()
        // The activity's shadow keeps the last permission request, which must name only the
        // notification permission.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun optingInBeforeApi33OffersToTurnNotificationsOnInTheSettings() {
        OktaDevices.optInGranted = true
        // SDK_INT is a static final field, so it is overwritten by reflection; S_V2 is below API
        // 33, which has no runtime notification permission.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            val main = optInFromHome()
            // Gives the settings dialog 200 ms to appear after enrolling.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            compose.onNodeWithText("Zu den Einstellungen").performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
        } finally {
            // Sets the field back to the newer release in finally, so later tests in the same
            // process run on it.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }
}
