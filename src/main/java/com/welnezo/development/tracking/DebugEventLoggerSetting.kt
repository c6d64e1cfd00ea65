package com.welnezo.development.tracking

import com.welnezo.feature_toggle.api.FeatureToggle
import com.welnezo.feature_toggle.api.TogglePreferences

/**
 * Whether debug events are collected.
 */
class DebugEventLoggerSetting(togglePreferences: TogglePreferences) :
    FeatureToggle("debug_event_logger", "Collect debug events", togglePreferences)
