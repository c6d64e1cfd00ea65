/*
 * Builds the country choices from CountryEnum and skips the entries that have no legacy country
 * id.
 */
package com.welnezo.userregistration

import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.location.CountryEnum
import java.util.Locale
import javax.inject.Inject

/**
 * The countries a user's address can be in, named in the device's language; the value is the
 * legacy country id.
 */
class UserCountryProvider @Inject constructor() {
    fun getCountries(): List<VehicleSearchParameterOption> = CountryEnum.values().mapNotNull { country ->
        country.legacyCountry?.let { id ->
            val label = Locale("", id).displayCountry
            VehicleSearchParameterOption(label, id, VehicleSearchParameter("country", label))
        }
    }
}
