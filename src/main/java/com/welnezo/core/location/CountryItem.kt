package com.welnezo.core.location

import android.os.Parcelable
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** A country the user can search or live in: its search option, enum and locale country code. */
@Parcelize
data class CountryItem(
    val option: @RawValue VehicleSearchParameterOption,
    val countryEnum: CountryEnum,
    val country: String
) : Parcelable {
    /** Whether this item stands for all of Europe rather than one country. */
    val isEuropeItem: Boolean
        get() = countryEnum == CountryEnum.EUROPE
}
