package com.welnezo.push.settings.network

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Emits now and whenever a notification setting is stored.
 */
class NotificationSettingViewState @Inject constructor(private val context: Context) {
    fun getStream(): Observable<Unit> = Observable.create<Unit> { emitter ->
        val prefs = context.getSharedPreferences(NotificationSettingsProvider.PREFERENCES, Context.MODE_PRIVATE)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> emitter.onNext(Unit) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.startWith(Unit)
}
