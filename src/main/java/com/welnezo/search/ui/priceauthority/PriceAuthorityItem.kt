/*
 * Wraps one search parameter option so it can be parcelled. label reads the option's label on each
 * access.
 */
package com.welnezo.search.ui.priceauthority

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize

/**
 * A price evaluation category (top price, good price, …) as the search offers it.
 */
@Parcelize
data class PriceAuthorityItem(val option: VehicleSearchParameterOption) : Parcelable {
    val label: String get() = option.label
}
