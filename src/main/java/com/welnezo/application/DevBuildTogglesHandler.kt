/*
 * Writes the build's predefined development toggles into toggle preferences, but only for debug
 * builds or maestro builds. The public method passes BuildConfig values into an internal overload,
 * and tests can call that overload with their own inputs.
 */
package com.welnezo.application

import androidx.annotation.VisibleForTesting
import com.welnezo.BuildConfig
import com.welnezo.feature_toggle.api.TogglePreferences
import javax.inject.Inject

class DevBuildTogglesHandler @Inject constructor(
    private val togglePreferences: TogglePreferences
) {

    fun initializeDevelopmentTogglesifNeeded() =
        initializeDevelopmentTogglesifNeeded(
            isDebugBuild = BuildConfig.DEBUG,
            buildType = BuildConfig.BUILD_TYPE,
            applicationId = BuildConfig.APPLICATION_ID,
            toggles = BuildConfig.DEV_TOGGLES
        )

    @VisibleForTesting
    internal fun initializeDevelopmentTogglesifNeeded(
        isDebugBuild: Boolean,
        buildType: String,
        applicationId: String,
        toggles: Map<String, Boolean>
    ) {
        // Both checks must hold. For example, build type "maestro" with an application id ending
        // in ".release" is not treated as a maestro build.
        val isAppetizeBuild = buildType == "maestro" && applicationId.endsWith("maestro")

        if (isDebugBuild || isAppetizeBuild) {
            // Each entry overwrites the stored state for its key. An empty map writes nothing.
            toggles.forEach { (key, value) ->
                togglePreferences.setDevelopmentToggleState(key, value)
            }
        }
    }
}
