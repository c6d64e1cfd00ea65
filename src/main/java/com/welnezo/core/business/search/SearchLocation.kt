package com.welnezo.core.business.search

import com.welnezo.core.location.CountryEnum

/** True when the search picks no country (all of Europe) or Germany. */
fun Search.isEuropeOrGermanyLocation(): Boolean = asMap.filterKeys { it.key.endsWith(":address:countries:country_id") }
    .values.flatten().all { CountryEnum.resolveLegacyCountry(it.value) in setOf(CountryEnum.EUROPE, CountryEnum.GERMANY) }
