package com.welnezo.search.location.parameter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A position on the WGS 84 ellipsoid, in degrees. */
@Parcelize
data class Wgs84Coordinates(val latitude: Double, val longitude: Double) : Parcelable
