/*
 * Checks which builds let the toggles handler write the development toggles. With development_mode
 * requested, a release build and a maestro build with application id app leave development mode
 * off, while a maestro build whose id is app.maestro turns it on.
 */
package com.welnezo.development

import com.welnezo.application.DevBuildTogglesHandler
import com.welnezo.development.configuration.DevelopmentModeConfiguration
import com.welnezo.feature_toggle.api.TogglePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DevBuildTogglesTest {

    @Test
    fun onlyDebugAndAppetizeBuildsWriteTheBuildsToggles() {
        val preferences = TogglePreferences()
        val handler = DevBuildTogglesHandler(preferences)
        val devMode = mapOf("development_mode" to true)
        handler.initializeDevelopmentTogglesifNeeded(false, "release", "at.gebrauchtwagen.mobile", devMode)
        handler.initializeDevelopmentTogglesifNeeded(false, "maestro", "app", devMode)
        // Both earlier calls left the stored development mode off.
        assertEquals(false, DevelopmentModeConfiguration(preferences).isActive())
        handler.initializeDevelopmentTogglesifNeeded(false, "maestro", "app.maestro", devMode)
        assertEquals(true, DevelopmentModeConfiguration(preferences).isActive())
    }
}
