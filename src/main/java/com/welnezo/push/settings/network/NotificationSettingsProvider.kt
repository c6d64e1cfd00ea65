/*
 * Keeps one boolean per notification channel in the notification_settings preferences, reads them
 * all back along with the system's block state, and announces each store on a subject.
 */
package com.welnezo.push.settings.network

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.welnezo.push.settings.NotificationChannelSetting
import com.welnezo.push.settings.NotificationChannels
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

/**
 * The user's choice per notification channel, kept in the preferences; a channel is blocked while
 * the system does not let the app notify.
 */
class NotificationSettingsProvider @Inject constructor(private val context: Context) {
    private val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val notificationSettings: List<NotificationChannelSetting>
        get() {
            val blocked = !NotificationManagerCompat.from(context).areNotificationsEnabled()
            // A channel never stored defaults to enabled, and every channel gets the same blocked
            // flag; with notifications off system-wide, all eight come back blocked.
            return NotificationChannels.entries.map { NotificationChannelSetting(it, prefs.getBoolean(it.name, true), blocked) }
        }

    /** Emits after each store. */
    val stored: Subject<Unit> = PublishSubject.create<Unit>().toSerialized()

    fun updatePreferenceSettings(settings: List<NotificationChannelSetting>) {
        // Only the enabled flag is saved, keyed by the channel's enum name, while blocked is
        // recomputed on each read. apply() writes to disk asynchronously, but reads right after it
        // already see the new values.
        prefs.edit().apply { settings.forEach { putBoolean(it.channel.name, it.enabled) } }.apply()
        // Emits even when no value changed, and only after the edit is applied in memory, so
        // listeners reading notificationSettings see the new values.
        stored.onNext(Unit)
    }

    companion object {
        const val PREFERENCES = "notification_settings"
    }
}
