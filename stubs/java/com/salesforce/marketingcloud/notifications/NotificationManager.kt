// Stand-in for Salesforce Marketing Cloud's notification manager, which is not served to this
// build: it keeps the display filter the app sets.
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

class NotificationManager {
    fun interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent?
    }

    fun interface NotificationChannelIdProvider {
        fun getNotificationChannelId(context: Context, notificationMessage: NotificationMessage): String
    }

    fun interface ShouldShowNotificationListener {
        fun shouldShowNotification(notificationMessage: NotificationMessage): Boolean
    }

    var shouldShowNotificationListener: ShouldShowNotificationListener? = null
        private set

    fun setShouldShowNotificationListener(listener: ShouldShowNotificationListener) {
        shouldShowNotificationListener = listener
    }

    companion object {
        /**
         * Gives a fixed id and creates no channel, unlike the SDK, which also creates it on the
         * device.
         */
        @JvmStatic
        fun createDefaultNotificationChannel(context: Context) = "com.salesforce.marketingcloud.DEFAULT_CHANNEL"
    }
}
