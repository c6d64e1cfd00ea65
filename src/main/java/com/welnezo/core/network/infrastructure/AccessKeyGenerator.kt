/*
 * Supplies the device's ANDROID_ID from secure settings.
 */
package com.welnezo.core.network.infrastructure

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import javax.inject.Inject

/**
 * Identifies this device to the backend.
 */
class AccessKeyGenerator @Inject constructor(private val application: Application) {

    /**
     * The lint suppression is for reading a hardware id; a null result becomes an empty string
     * rather than null.
     */
    @SuppressLint("HardwareIds")
    fun getMobileHubDeviceId(): String =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
