/*
 * Adds the settings entry to the Dagger set of drawer items and supplies one SettingsTranslations
 * per singleton component, both built on the injected As24Translations.
 */
package com.welnezo.ui.fragments.settings

import com.welnezo.core.translations.As24Translations
import com.welnezo.navigation.draweritems.DrawerItem
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class SettingsModule {
    @Provides
    @IntoSet
    fun provideSettingsNavigationItem(translations: As24Translations): DrawerItem =
        SettingsDrawerItem(translations)

    @Provides
    @Singleton
    internal fun provideTranslations(as24Translations: As24Translations): SettingsTranslations =
        SettingsTranslationsImpl(as24Translations)
}
