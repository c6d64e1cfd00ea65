/*
 * Sends the favourites push flag to the backend with a PUT and exposes the suspending call as an
 * Rx Single through rxSingle.
 */
package com.welnezo.push.settings.network

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.http.Body
import retrofit2.http.PUT
import javax.inject.Inject

/**
 * The favourites' push setting, kept by the notification hub of the backend.
 */
class NotificationHubSettingsRepository @Inject constructor(private val service: Service) {
    /**
     * The Single runs the request on subscription and emits the setting the backend returns.
     */
    fun update(enabled: Boolean): Single<Setting> = rxSingle { service.update(Setting(enabled)) }

    data class Setting(val enabled: Boolean)

    interface Service {
        @PUT("notificationhub/favourites")
        suspend fun update(@Body setting: Setting): Setting
    }
}
