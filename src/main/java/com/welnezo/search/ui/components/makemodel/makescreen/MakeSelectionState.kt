/*
 * Holds the vehicle category and optional search for make selection, can be written to a Parcel,
 * and maps each category to its brand parameter key.
 */
package com.welnezo.search.ui.components.makemodel.makescreen

import android.os.Parcelable

import com.welnezo.core.business.search.Search
import com.welnezo.core.types.ServiceType

import kotlinx.parcelize.Parcelize

@Parcelize
data class MakeSelectionState(val serviceType: ServiceType, val search: Search?) : Parcelable {

    /**
     * The when has no else branch, so adding a ServiceType without a branch stops compilation.
     * Each key follows the pattern category:brands:brand_id.
     */
    fun getMakeKeyFromServiceType(): String = when (serviceType) {
        ServiceType.CAR -> "cars:brands:brand_id"
        ServiceType.BIKE -> "bikes:brands:brand_id"
        ServiceType.CARAVAN -> "caravans:brands:brand_id"
        ServiceType.TRANSPORTER -> "transporters:brands:brand_id"
        ServiceType.TRAILER -> "trailers:brands:brand_id"
    }
}
