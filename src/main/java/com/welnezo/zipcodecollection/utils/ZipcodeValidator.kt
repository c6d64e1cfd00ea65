/*
 * Matches whole strings only: "1234", "12345", "1234AB" and "1234 ab" pass, while "123456" fails.
 */
package com.welnezo.zipcodecollection.utils

/** Checks the form of a zip code: four or five digits, or four digits and two letters (Netherlands). */
object ZipcodeValidator {
    private val zipcode = Regex("\\d{4,5}|\\d{4} ?[A-Za-z]{2}")

    fun isZipcodeValid(zip: String): Boolean = zipcode.matches(zip)
}
