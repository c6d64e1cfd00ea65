/*
 * Maps between enum constants, lowercase country codes and legacy ids. Lookups scan the constants
 * in declaration order and fall back to EUROPE.
 */
package com.welnezo.core.location

/**
 * The countries a search or an address can be in. [country] is the lowercase locale country
 * code, [legacyCountry] the id the search parameters use; EUROPE stands for no single country and
 * has no legacy id.
 */
enum class CountryEnum(val country: String, val legacyCountry: String?) {
    /**
     * Example: "DE" or "de" gives GERMANY through either lookup, while "ch" gives EUROPE.
     */
    AUSTRIA("at", "AT"),
    BELGIUM("be", "BE"),
    FRANCE("fr", "FR"),
    GERMANY("de", "DE"),
    ITALY("it", "IT"),
    LUXEMBOURG("lu", "LU"),
    NETHERLANDS("nl", "NL"),
    SPAIN("es", "ES"),
    EUROPE("", null);

    /**
     * resolveLegacyCountry never matches EUROPE itself, because a null legacy id equals no given
     * string.
     */
    companion object {

        /**
         * Matches the country code ignoring case; an unknown code gives EUROPE.
         */
        fun resolveCountry(country: String): CountryEnum =
            values().firstOrNull { it.country.equals(country, ignoreCase = true) } ?: EUROPE

        /**
         * Matches the legacy id ignoring case; an unknown id gives EUROPE.
         */
        fun resolveLegacyCountry(legacyCountry: String): CountryEnum =
            values().firstOrNull { it.legacyCountry.equals(legacyCountry, ignoreCase = true) } ?: EUROPE

        /** The country of the app's locale; an unknown one gives EUROPE. */
        fun resolveLocale(locale: As24Locale): CountryEnum = resolveCountry(locale.countryCode)
    }
}
