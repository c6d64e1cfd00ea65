/*
 * Only Austria counts as a country for listing vehicles; every other country gives false.
 */
package com.welnezo.utils

import com.welnezo.core.location.CountryEnum

/**
 * The countries in which users can list vehicles with this app.
 */
object CountryWhitelist {
    fun isInsertionCountry(country: CountryEnum) = country == CountryEnum.AUSTRIA
}
