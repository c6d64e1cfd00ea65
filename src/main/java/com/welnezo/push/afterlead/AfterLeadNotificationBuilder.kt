/*
 * Creates the recommendations channel and posts a notification with the push's title; a tap
 * launches the app with the listing's guid as an extra.
 */
package com.welnezo.push.afterlead

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.welnezo.R
import com.welnezo.push.notifications.NotificationIntentBuilder
import com.welnezo.push.settings.NotificationChannels
import javax.inject.Inject

/**
 * Shows the recommendation push after a lead; a tap opens the app.
 */
class AfterLeadNotificationBuilder @Inject constructor(private val intentBuilder: NotificationIntentBuilder) {
    fun sendRecommendationNotification(context: Context, data: NotificationData) {
        // The channel id and name are the enum name in lower case, "recommendations".
        val channel = NotificationChannels.RECOMMENDATIONS.name.lowercase()
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel that already exists does not duplicate it, so this can run on every
        // send.
        manager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT))
        val notification = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notification_android)
            .setContentTitle(data.title)
            .setContentIntent(intentBuilder.notificationIntent(context) { putExtra("articleGuid", data.articleGuid) })
            .setAutoCancel(true)
            .build()
        // The id is the guid's hash, so a second push for the same listing replaces the first, as
        // do pushes for two guids with equal hashes.
        manager.notify(data.articleGuid.hashCode(), notification)
    }
}
