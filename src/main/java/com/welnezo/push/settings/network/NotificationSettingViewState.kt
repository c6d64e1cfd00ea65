/*
 * Gives a refresh trigger: one Unit on subscription, then one for each store of settings in the
 * provider.
 */
package com.welnezo.push.settings.network

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Emits now and whenever a notification setting is stored, also when it keeps its value.
 */
class NotificationSettingViewState @Inject constructor(private val provider: NotificationSettingsProvider) {
    fun getStream(): Observable<Unit> = provider.stored.startWith(Unit)
}
