package com.welnezo.core.location

/**
 * The market the app runs for; [countryCode] is its locale's country code.
 */
class As24Locale(val countryCode: String)

/** True when the app runs for the German market. */
fun As24Locale.isGermanUser(): Boolean = CountryEnum.resolveCountry(countryCode) == CountryEnum.GERMANY
