package com.welnezo.core.location

/**
 * The market the app runs for; [countryCode] is its locale's country code.
 */
class As24Locale(val countryCode: String)

/** True when the app runs for the German market. */
fun As24Locale.isGermanUser(): Boolean = CountryEnum.resolveCountry(countryCode) == CountryEnum.GERMANY

/** The markets the app tells apart; [As24Locale] carries no language, so a country's languages share it. */
val As24Locale.austriaGerman get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.AUSTRIA
val As24Locale.germanyGerman get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.GERMANY
val As24Locale.belgiumDutch get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.BELGIUM
val As24Locale.belgiumFrench get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.BELGIUM
val As24Locale.franceFrench get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.FRANCE
val As24Locale.netherlandsDutch get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.NETHERLANDS
val As24Locale.italyItalian get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.ITALY
val As24Locale.spainSpanish get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.SPAIN
