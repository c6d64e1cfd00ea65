package com.welnezo.ziplocation.views

import com.welnezo.core.location.CountryItem

/** A typed zip code in a country. */
data class ZipLocation(val zipNumber: String, val countryItem: CountryItem)
