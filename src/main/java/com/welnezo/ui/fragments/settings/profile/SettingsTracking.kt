/*
 * Holds the settings screen's tracking name and its ready-made screen-view event.
 */
package com.welnezo.ui.fragments.settings.profile

import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent

const val SETTINGS = "settings"

/** The settings screen was shown. */
val SettingsScreenView = TealiumEvent.ScreenView(CommonCategory.All, PageId.SETTINGS)
