/*
 * Describes the drawer's settings entry: its position, label, icon, visibility and navigation
 * target.
 */
package com.welnezo.ui.fragments.settings

import com.welnezo.R
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.NavigationItemType
import com.welnezo.navigation.draweritems.DrawerItem

/**
 * Drawer entry that opens the settings.
 */
class SettingsDrawerItem(translations: As24Translations) : DrawerItem {
    /**
     * Slot 0 is this entry's position among the drawer items.
     */
    override val slot = 0

    override val label: String by translations.lazily(ConstantsTranslationKeys.PROFILE_SETTINGS_LABEL)

    override val drawableRes = R.drawable.drawer_settings

    override val isVisible = true

    override fun asLegacy() = NavigationItemType.SETTINGS

    /**
     * The fragment is tagged with SettingsFragment's fully qualified class name and built by
     * SettingsFragmentFactory.
     */
    override fun target() = NavigationTarget.Fragment(tag = SettingsFragment::class.java.name, fragmentFactory = SettingsFragmentFactory)
}
