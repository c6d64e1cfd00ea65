/*
 * Reads the device's last known position and reverse-geocodes it into a country and post code, all
 * inside one Single.
 */
package com.welnezo.search.location.service

import android.annotation.SuppressLint
import android.location.LocationManager
import io.reactivex.Single
import javax.inject.Inject

/** The address of the device's last known position (GPS, else network); fails when there is none. */
class ResolveAddressUseCase @Inject constructor(
    private val locationManager: LocationManager,
    private val reverseGeocoder: ReverseGeocoder
) {
    @SuppressLint("MissingPermission")
    fun resolveCurrentLocation(): Single<ReverseGeocoder.ResolvedAddress> = Single.fromCallable {
        // GPS is asked first and the network provider only when GPS has no fix. With neither, the
        // Single fails with IllegalStateException.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?: error("no device location")
        // fromCallable does this work at subscription, on whichever scheduler subscribes.
        reverseGeocoder.resolve(location.latitude, location.longitude)
    }
}
