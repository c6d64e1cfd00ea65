// Stand-in for Salesforce Marketing Cloud's notification options, which are not served to this build.
package com.salesforce.marketingcloud.notifications

class NotificationCustomizationOptions private constructor(
    val smallIconResId: Int,
    val launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider,
    val channelIdProvider: NotificationManager.NotificationChannelIdProvider,
) {
    companion object {
        @JvmStatic
        fun create(
            smallIconResId: Int,
            launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider,
            channelIdProvider: NotificationManager.NotificationChannelIdProvider,
        ) = NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider)
    }
}
