package com.welnezo.ui.fragments.settings.theme

import android.content.res.Configuration
import android.content.res.Resources
import com.welnezo.core.ui.darktheme.ThemeOptions

/**
 * The theme picked in the theme dialog.
 */
data class SettingsDialogEvent(val themeOption: ThemeOptions)

/** Whether the option shows the dark theme; following the system reads the system's night mode. */
val ThemeOptions.isDarkMode: Boolean
    get() = this == ThemeOptions.DARK_MODE || this == ThemeOptions.FOLLOW_SYSTEM &&
        Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
