/*
 * Maps a latitude and longitude to the first address the Android geocoder returns.
 */
package com.welnezo.search.location.service

import android.location.Geocoder
import javax.inject.Inject

/** Finds the address of a position with the device's geocoder. */
class ReverseGeocoder @Inject constructor(private val geocoder: Geocoder) {

    /** An address's country code (e.g. "AT") and post code. */
    data class ResolvedAddress(val countryId: String, val postCode: String)

    /**
     * Asks for a single result and fails when the geocoder returns null or no address. The
     * synchronous call blocks its thread.
     */
    @Suppress("DEPRECATION")
    fun resolve(latitude: Double, longitude: Double): ResolvedAddress =
        geocoder.getFromLocation(latitude, longitude, 1)!!.first().let { ResolvedAddress(it.countryCode, it.postalCode) }
}
