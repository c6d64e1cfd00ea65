package com.welnezo.directsales.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The guid of the listing the vehicle is sold from. */
@Parcelize
data class VehicleGuid(val value: String) : Parcelable
