package com.welnezo.core.business.searchparameters

import android.os.Parcelable
import com.welnezo.core.types.ServiceType
import kotlinx.parcelize.Parcelize

/**
 * One parameter of the vehicle search, such as the brand or the price, by its [key].
 */
@Parcelize
data class VehicleSearchParameter(val key: String, val label: String, val defaultValue: String = "", val unit: String? = null) : Parcelable {
    /** The vehicle type the parameter's key is of ("cars:..." is CAR). */
    val serviceType: ServiceType
        get() = ServiceType.fromStringOrCar(key.substringBefore(':'))
}
