package com.welnezo.listings.types

import com.welnezo.core.types.ServiceType
import com.welnezo.utils.VehicleInsertionItemInterface
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * A listing being made.
 */
@Parcelize
data class VehicleInsertionItem(val vehicleInsertionData: VehicleInsertionData? = null) : VehicleInsertionItemInterface

/**
 * The vehicle of a listing being made: its type by name and its service type.
 */
@Parcelize
data class VehicleInsertionData(val type: VehicleInsertionType? = null, val serviceType: ServiceType? = null) : Parcelable

/** The vehicle type of a listing, as the listing service names it. */
@Parcelize
data class VehicleInsertionType(val value: String?) : Parcelable
