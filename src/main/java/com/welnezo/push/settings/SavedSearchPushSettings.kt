/*
 * Reports whether the app may post notifications at all, read fresh from the system on each
 * access; choices per channel are not consulted.
 */
package com.welnezo.push.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

/**
 * Whether saved-search pushes can reach the user: the system lets the app show notifications.
 */
class SavedSearchPushSettings @Inject constructor(private val context: Context) {
    val pushEnabled: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
