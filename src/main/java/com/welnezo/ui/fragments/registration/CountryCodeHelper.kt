/*
 * Maps a country id to its telephone dialing prefix.
 */
package com.welnezo.ui.fragments.registration

/**
 * The telephone dialing codes of the countries the profile offers, by legacy country id.
 */
object CountryCodeHelper {
    /**
     * The keys are upper-case two-letter ids, so the lookup upper-cases its input first: "de"
     * gives "+49".
     */
    private val DIALING_CODES = mapOf(
        "AT" to "+43", "BE" to "+32", "FR" to "+33", "DE" to "+49", "IT" to "+39", "LU" to "+352", "NL" to "+31", "ES" to "+34"
    )

    /** An unknown country gives an empty code. */
    fun getDialingCountryCode(legacyCountry: String): String = DIALING_CODES[legacyCountry.uppercase()].orEmpty()
}
