package com.welnezo.development.configuration

import com.welnezo.feature_toggle.api.FeatureToggle
import com.welnezo.feature_toggle.api.TogglePreferences

/**
 * Development mode: while it is off, the developer screens stay closed.
 */
class DevelopmentModeConfiguration(togglePreferences: TogglePreferences) :
    FeatureToggle("development_mode", "Development mode", togglePreferences)
