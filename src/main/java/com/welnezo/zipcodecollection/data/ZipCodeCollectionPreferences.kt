/*
 * Keeps the first submitted zip code and its device id in the zip_code_collection preferences, and
 * both getters give null until save has run. save writes both keys in one apply, so they change
 * together.
 */
package com.welnezo.zipcodecollection.data

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/** The zip code submitted first and the device id it was sent with. */
class ZipCodeCollectionPreferences @Inject constructor() : BaseSharedPreferences("zip_code_collection") {
    fun getZipCode(): String? = prefs.getString(ZIP_CODE, null)

    fun getDeviceUUID(): String? = prefs.getString(DEVICE_UUID, null)

    fun save(zipCode: String, uuid: String) {
        prefs.edit().putString(ZIP_CODE, zipCode).putString(DEVICE_UUID, uuid).apply()
    }

    private companion object {
        const val ZIP_CODE = "zip_code"
        const val DEVICE_UUID = "device_uuid"
    }
}
