package com.welnezo.core.ui.sharing

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.toguru.ToguruToggle

/**
 * Whether sharing opens the new share dialog.
 */
class NewShareDialogToguruToggle(togglePreferences: TogglePreferences) : ToguruToggle(
    "android-new-share-dialog",
    defaultValue = false,
    togglePreferences = togglePreferences,
    description = "Shares through the new share dialog."
)
