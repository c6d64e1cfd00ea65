/*
 * Checks that feature toggles consult the device's development toggle store before their
 * production value. With nothing stored, every toggle is off; once keys are written, the matching
 * toggles turn on.
 */
package com.welnezo.core.config.features

import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.application.AppComponentImpl
import com.welnezo.feature_toggle.api.TogglePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfiguredTogglesTest {

    @Test
    fun theTogglesReadTheDevicesToggleStoreBeforeTheirProductionValue() {
        AppLauncher.launch()
        val component = AppComponentImpl(ApplicationProvider.getApplicationContext())
        val zipCodeEnquiry = ZipCodeEnquiryToggle(TogglePreferences())
        assertEquals(false, zipCodeEnquiry.isActive())
        assertTrue(component.configuredFeatures().none { it.isActive })

        TogglePreferences().run {
            setDevelopmentToggleState("android-zip-code-request", true)
            setDevelopmentToggleState("libraries_info", true)
        }
        assertEquals(true, zipCodeEnquiry.isActive())
        // Only libraries_info shows up in the configured list, so the zip-code key affects the
        // toggle object but is not among the component's configured features.
        assertEquals(listOf("libraries_info"), component.configuredFeatures().filter { it.isActive }.map { it.name })
    }
}
