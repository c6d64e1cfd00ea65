package com.welnezo.push.saleforces

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.welnezo.AppLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SaleForcesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun shown(userState: String?) = SFMCSdk.pushModule.notificationManager.shouldShowNotificationListener!!
        .shouldShowNotification(NotificationMessage(listOfNotNull(userState?.let { "userState" to it }).toMap()))

    private fun await(done: () -> Boolean) = repeat(250) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

    /** The app configures the SDK at start; a marketing push shows only to the user state it names. */
    @Test
    fun marketingPushForTheOtherUserStateIsNotShown() {
        AppLauncher.launch()
        assertNotNull(SFMCSdk.config!!.pushModuleConfig!!.notificationCustomizationOptions)
        assertEquals(listOf(false, true, true), listOf(shown("authorized"), shown("unauthorized"), shown(null)))
    }

    @Test
    fun signedInUserGetsOnlyTheAuthorizedPush() {
        context.getSharedPreferences("user_account", Context.MODE_PRIVATE).edit().putString("customer_id", "7").commit()
        AppLauncher.launch()
        await { shown("authorized") }
        assertEquals(listOf(true, false), listOf(shown("authorized"), shown("unauthorized")))
    }
}
