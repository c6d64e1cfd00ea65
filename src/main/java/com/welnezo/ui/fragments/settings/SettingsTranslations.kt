/*
 * Lists every localized string the settings screens need, one getter per label, so views depend on
 * this interface rather than on raw translation keys.
 */
package com.welnezo.ui.fragments.settings

@Suppress("TooManyFunctions")
interface SettingsTranslations {
    fun loginTitle(): String
    fun profileLoginHeader(): String
    fun userProfileTitle(): String
    fun servicesHeader(): String
    fun brandHeader(): String
    /**
     * Each notification toggle has a header getter and a description getter, running in pairs from
     * push login down to chat.
     */
    fun pushLoginToggleHeader(): String
    fun pushLoginToggleDescription(): String
    fun marketingToggleHeader(): String
    fun marketingToggleDescription(): String
    fun savedSearchToggleHeader(): String
    fun savedSearchToggleDescription(): String
    fun priceAlertToggleHeader(): String
    fun priceAlertToggleDescription():String
    fun lastSearchToggleHeader(): String
    fun lastSearchToggleDescription(): String
    fun recommendationToggleHeader(): String
    fun recommendationToggleDescription(): String
    fun chatToggleHeader(): String
    fun chatToggleDescription(): String
    fun pushNotificationLabel(): String
    fun settingsLabel(): String
    fun statusActiveLabel(): String
    fun statusInactiveLabel(): String
    fun themeSettingsDialogHeader(): String
}
