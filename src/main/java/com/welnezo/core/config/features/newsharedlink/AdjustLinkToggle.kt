package com.welnezo.core.config.features.newsharedlink

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.toguru.ToguruToggle

/**
 * Whether shared listing links are built as the new (Adjust) links.
 */
class AdjustLinkToggle(togglePreferences: TogglePreferences) : ToguruToggle(
    "android-new-shared-link",
    defaultValue = false,
    togglePreferences = togglePreferences,
    description = "Shares listings with the new shared link."
)
