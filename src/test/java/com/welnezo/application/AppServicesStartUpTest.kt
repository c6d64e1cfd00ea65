/*
 * Checks that launching the app sets up the tracking objects. Three of them share one branding
 * value, and MCSTracker receives its settings asynchronously. Its account id follows customer_id
 * in the user_account preferences as that value is set and cleared.
 */
package com.welnezo.application

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.bts.BTSTracker
import com.welnezo.grafana.GrafanaTracker
import com.welnezo.mcs.MCSTracker
import com.welnezo.tracking_direct_sales.DirectSalesTracker
import com.welnezo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppServicesStartUpTest {

    @Test
    fun theAppStartsTheTelemetrySdksAndMcsFollowsTheLogin() {
        AppLauncher.launch()
        assertEquals(listOf("gebrauchtwagen", "gebrauchtwagen", "gebrauchtwagen"),
            listOf(BTSTracker.branding, DirectSalesTracker.branding, GrafanaTracker.branding))
        waitUntil { MCSTracker.settings.isNotEmpty() }
        assertEquals("", MCSTracker.userAccountId)

        val account = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("user_account", Context.MODE_PRIVATE)
        // commit writes synchronously, and waitUntil then polls until the tracker picks up the new
        // id.
        account.edit().putString("customer_id", "4711").commit()
        waitUntil { MCSTracker.userAccountId == "4711" }
        account.edit().clear().commit()
        // Clearing the preferences takes the id back to its empty logged-out value.
        waitUntil { MCSTracker.userAccountId == "" }
        assertEquals("", MCSTracker.userAccountId)
    }
}
