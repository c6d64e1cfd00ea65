/*
 * Builds the two callbacks the Marketing Cloud SDK calls when posting a push. One turns a message
 * into a PendingIntent carrying a "deep_link" extra, and the other returns the channel id. The
 * deep link comes from the message URL and falls back to a payload entry only while
 * SaleForcesDevToggle is active.
 */
package com.welnezo.push.saleforces

import android.app.PendingIntent
import android.content.Context
import com.welnezo.push.notifications.NotificationIntentBuilder
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import javax.inject.Inject

class SaleForcesProviderFactory @Inject constructor(
    private val intentBuilder: NotificationIntentBuilder,
    private val devToggle: SaleForcesDevToggle
) {
    fun createIntentProvider(): NotificationManager.NotificationLaunchIntentProvider =
        NotificationManager.NotificationLaunchIntentProvider { context, notificationMessage ->
            buildNotificationIntent(context, notificationMessage)
        }

    fun createNotificationChannelIdProvider(): NotificationManager.NotificationChannelIdProvider =
        NotificationManager.NotificationChannelIdProvider { context, _ ->
            defaultChannelId(context)
        }

    /**
     * Every message gets the SDK's default channel, whose id createDefaultNotificationChannel
     * returns, and the message argument is ignored.
     */
    private fun defaultChannelId(context: Context): String =
        NotificationManager.createDefaultNotificationChannel(context)

    /**
     * The lambda is handed to NotificationIntentBuilder to add the "deep_link" extra, and when
     * resolveDeepLink finds nothing, that extra's value is null.
     */
    private fun buildNotificationIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent =
        intentBuilder.notificationIntent(context, { putExtra("deep_link", resolveDeepLink(notificationMessage)) })

    // The deep link is taken from notificationMessage.url(); only when that is missing and the
    // dev toggle is active, the "url" entry of notificationMessage.payload() is used instead.
    internal fun resolveDeepLink(notificationMessage: NotificationMessage): String? =
        notificationMessage.url() ?: if (devToggle.isActive()) {
            // Example: url() null, toggle active and a payload "url" entry of "home" give "home".
            // With the toggle inactive, the result is null whatever the payload holds.
            notificationMessage.payload()?.get(CUSTOM_URL_KEY)
        } else null

    private companion object {
        const val CUSTOM_URL_KEY = "url"
    }
}
