/*
 * Checks that the Amazon ads activation stream reports true only when both the user's setting and
 * the remote-config flag allow it, running all four combinations in one test.
 */
package com.welnezo.business.ads.google

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmazonAdsActivationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Writes both inputs, then builds a new component and blocks on the first value of its
     * activation stream; commit() writes synchronously, so the flag is stored before the component
     * reads it.
     */
    private fun active(userAllows: Boolean, remoteConfigAllows: Boolean): Boolean {
        UserSettingsRepository().amazonAdsEnabled = userAllows
        app.getSharedPreferences("configured_features", Context.MODE_PRIVATE).edit()
            .putBoolean("amazon_ads_enabled", remoteConfigAllows).commit()
        return runBlocking { AppComponentImpl(app).amazonIdProvider().activationStream.first() }
    }

    /** Amazon ads are on only while both the user's setting and the remote config allow them. */
    @Test
    fun activeOnlyWhileUserSettingAndRemoteConfigAllow() {
        assertEquals(listOf(true, false, false, false),
            listOf(active(true, true), active(true, false), active(false, true), active(false, false)))
    }
}
