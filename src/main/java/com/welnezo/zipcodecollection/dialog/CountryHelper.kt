/*
 * Finds the country option that matches the device locale, limited to a fixed list of eight
 * insertion countries. The options come from the search parameter manager under the owner country
 * key. They are filtered to those countries, sorted by label and built only once.
 */
package com.welnezo.zipcodecollection.dialog

import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.location.As24Locale
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.location.CountryItem

import javax.inject.Inject

class CountryHelper @Inject constructor(private val locale: As24Locale, private val vehicleSearchParameterManager: VehicleSearchParameterManager) {

    /**
     * The lazy list is loaded on first access, normally through countryItem. Later changes in the
     * parameter manager are not picked up.
     */
    private val countryOptions: Lazy<List<VehicleSearchParameterOption>> = lazy {
        vehicleSearchParameterManager.getOptionsForParameterKey("cars:owner:country_id")
            .filter { isCountryIdInsertionCountry(it.value) }
            .sortedBy { it.label }
    }

    private val insertionCountries = listOf(
        CountryEnum.AUSTRIA, CountryEnum.BELGIUM, CountryEnum.FRANCE, CountryEnum.GERMANY,
        CountryEnum.ITALY, CountryEnum.LUXEMBOURG, CountryEnum.NETHERLANDS, CountryEnum.SPAIN
    )

    private fun getCountryOptions(): List<VehicleSearchParameterOption> = countryOptions.value

    /**
     * Worked out again on each read. It is null when the locale's legacy country has no matching
     * option, for example a locale outside the eight insertion countries.
     */
    val countryItem: CountryItem? get() {
        val currentCountry = CountryEnum.resolveLocale(locale)
        return getCountryOptions().find { it.value == currentCountry.legacyCountry }
            ?.let { CountryItem(it, currentCountry, currentCountry.country) }
    }

    fun isCountryIdInsertionCountry(countryId: String): Boolean = insertionCountries.contains(CountryEnum.resolveLegacyCountry(countryId))
}
