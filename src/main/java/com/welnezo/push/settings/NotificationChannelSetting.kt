package com.welnezo.push.settings

/**
 * Whether the user wants [channel]'s notifications, and whether the system blocks them.
 */
data class NotificationChannelSetting(val channel: NotificationChannels, val enabled: Boolean, val blocked: Boolean = false)
