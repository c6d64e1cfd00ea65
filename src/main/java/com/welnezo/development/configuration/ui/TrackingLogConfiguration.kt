package com.welnezo.development.configuration.ui

import com.welnezo.feature_toggle.api.FeatureToggle
import com.welnezo.feature_toggle.api.TogglePreferences

/**
 * Whether tracked events are collected into the event log; each change is told to the receivers.
 */
class TrackingLogConfiguration(
    togglePreferences: TogglePreferences,
    private val updater: TrackingLogConfigurationStateUpdater
) : FeatureToggle("tracking_log", "Collect tracked events into the event log", togglePreferences) {

    override fun saveToggleState(enabled: Boolean) {
        super.saveToggleState(enabled)
        updater.update(enabled)
    }
}
