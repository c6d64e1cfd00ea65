/*
 * Holds one NotificationChannelSetting per push channel, as a snapshot that
 * NotificationSettingsUseCase.subscribeToState builds for the settings screen.
 */
package com.welnezo.ui.fragments.settings.notifications

import com.welnezo.push.settings.NotificationChannelSetting

/**
 * No field is null, because a channel missing from the provider is filled in as a disabled
 * setting.
 */
data class NotificationSettingsState(
    val lastSearchPushState: NotificationChannelSetting,
    val savedSearchPushSetting: NotificationChannelSetting,
    val favouritePushSetting: NotificationChannelSetting,
    val loginPushSetting: NotificationChannelSetting,
    val recommendationPushSetting: NotificationChannelSetting,
    val marketingPushSetting: NotificationChannelSetting,
    val listingStatusPushSetting: NotificationChannelSetting,
    val chatPushSetting: NotificationChannelSetting
)
