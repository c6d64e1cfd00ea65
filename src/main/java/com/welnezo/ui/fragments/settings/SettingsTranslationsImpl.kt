/*
 * Backs each SettingsTranslations getter with a lookup of one ConstantsTranslationKeys key in the
 * injected As24Translations. Every call reads the string again, and nothing is cached here.
 * Changing a key changes only that one label.
 */
package com.welnezo.ui.fragments.settings

import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations

/**
 * The suppression only silences the static-analysis rule on method count, because the class has to
 * implement every getter of the interface.
 */
@Suppress("TooManyFunctions")
class SettingsTranslationsImpl(
    private val translations: As24Translations
) : SettingsTranslations {

    /**
     * This is the only place where keys become strings, through the As24Translations index
     * operator. What happens for an unknown key depends on that operator.
     */
    private fun getTranslation(translationKey: Int): String = translations[translationKey]

    override fun loginTitle() = getTranslation(ConstantsTranslationKeys.LOGIN_TITLE_LABEL)
    override fun profileLoginHeader() =
        getTranslation(ConstantsTranslationKeys.BRAND_PROFILE_LOGINHEADER_LABEL)

    override fun userProfileTitle() = getTranslation(ConstantsTranslationKeys.USERPROFILE_TITLE_LABEL)
    override fun servicesHeader() = getTranslation(ConstantsTranslationKeys.PROFILE_SERVICESHEADER_LABEL)
    /**
     * The brand header reads a brand-profile key instead of a PROFILE_SETTINGS key.
     */
    override fun brandHeader() =
        getTranslation(ConstantsTranslationKeys.BRAND_PROFILE_MYAUTOSCOUT24_LABEL)

    override fun pushLoginToggleHeader() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_PUSH_LOGIN_LABEL)

    override fun pushLoginToggleDescription() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_PUSH_LOGIN_DESCRIPTION_LABEL)

    override fun marketingToggleHeader() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_MARKETING_LABEL)

    override fun marketingToggleDescription() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_MARKETING_DESCRIPTION_LABEL)

    override fun savedSearchToggleHeader() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_SAVESEARCHED_LABEL)

    override fun savedSearchToggleDescription() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_SAVEDSEARCH_DESCRIPTION_LABEL)

    override fun priceAlertToggleHeader() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_PRICEALERTS_LABEL)

    override fun priceAlertToggleDescription() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_PRICEALERT_DESCRIPTION_LABEL)

    override fun lastSearchToggleHeader() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_LASTSEARCH_LABEL)

    override fun lastSearchToggleDescription() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_LASTSEARCH_DESCRIPTION_LABEL)

    override fun recommendationToggleHeader() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_NEW_AND__RECOMMENDATIONS_LABEL)

    override fun recommendationToggleDescription() =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_RECOMMENDATION_DESCRIPTION_LABEL)

    /**
     * Both chat strings come from MESSAGING keys, while the other toggles read PROFILE_SETTINGS
     * keys.
     */
    override fun chatToggleHeader() =
        getTranslation(ConstantsTranslationKeys.MESSAGING_CHAT_NOTIFICATION_SETTINGS)

    override fun chatToggleDescription(): String =
            getTranslation(ConstantsTranslationKeys.MESSAGING_CHAT_NOTIFICATION_SETTINGS_DESC)

    /**
     * The push-notification label reads the search-alert key.
     */
    override fun pushNotificationLabel(): String =
        getTranslation(ConstantsTranslationKeys.SEARCHALERT_ALERTS_LABEL)

    override fun settingsLabel(): String =
        getTranslation(ConstantsTranslationKeys.PROFILE_SETTINGS_LABEL)

    /**
     * The active and inactive status labels read GENERAL_STATUS keys.
     */
    override fun statusActiveLabel(): String =
            getTranslation(ConstantsTranslationKeys.GENERAL_STATUS_ACTIVE_LABEL)

    override fun statusInactiveLabel(): String =
            getTranslation(ConstantsTranslationKeys.GENERAL_STATUS_INACTIVE_LABEL)

    /**
     * The theme dialog header reads the DARKMODE settings title key.
     */
    override fun themeSettingsDialogHeader() =
            getTranslation(ConstantsTranslationKeys.DARKMODE_SETTINGS_TITLE)

}
