/*
 * Wraps the app's launch intent, with extras set by the caller, in an immutable pending intent.
 */
package com.welnezo.push.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * Builds the intent a tapped notification starts: the app's launcher screen with the given extras.
 */
class NotificationIntentBuilder @Inject constructor() {
    fun notificationIntent(context: Context, extras: Intent.() -> Unit): PendingIntent {
        // The !! throws if the package has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.apply(extras)
        // The request code is the current time cut to an Int, so intents built at different
        // milliseconds stay separate and keep their own extras.
        return PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
