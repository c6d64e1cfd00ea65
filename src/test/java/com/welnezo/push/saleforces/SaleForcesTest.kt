/*
 * Checks the Marketing Cloud push setup that the app installs at launch. The helper shown asks the
 * SDK's should-show listener whether a message carrying a given userState would be displayed. Each
 * test launches the app first, because shown reads the config and the listener through non-null
 * assertions.
 */
package com.welnezo.push.saleforces

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.welnezo.AppLauncher
import com.welnezo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaleForcesTest {

    /**
     * A null userState builds a message with an empty data map, which stands for a push that names
     * no user state.
     */
    private fun shown(userState: String?) = SFMCSdk.pushModule.notificationManager.shouldShowNotificationListener!!
        .shouldShowNotification(NotificationMessage(listOfNotNull(userState?.let { "userState" to it }).toMap()))

    /** The app configures the SDK at start; a marketing push shows only to the user state it names. */
    @Test
    fun marketingPushForTheOtherUserStateIsNotShown() {
        AppLauncher.launch()
        assertNotNull(SFMCSdk.config!!.pushModuleConfig!!.notificationCustomizationOptions)
        // With no stored account, a message for authorized is hidden, while unauthorized and
        // untargeted messages are shown.
        assertEquals(listOf(false, true, true), listOf(shown("authorized"), shown("unauthorized"), shown(null)))
    }

    @Test
    fun anAccountStoredAfterAGarbageCollectionShowsTheAuthorizedMessage() {
        AppLauncher.launch()
        // Forces a collection before the account is written, so the listener must still react to
        // the later preference change.
        System.gc()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("user_account", Context.MODE_PRIVATE)
            .edit().putString("customer_id", "7").commit()
        // Polls until the listener, after customer_id is stored, lets an authorized message
        // through.
        waitUntil { shown("authorized") }
    }
}
