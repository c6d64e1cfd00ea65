/*
 * Checks a typed phone number and reduces it to its digits and leading plus sign.
 */
package com.welnezo.usermanagement

/**
 * Reads a telephone number as the user typed it: digits, optionally after a "+", with spaces,
 * slashes, dashes or brackets between them; at least 6 digits.
 */
object PhoneNumberParser {
    private val PHONE = Regex("\\+?[0-9 /()-]+")

    /** [number] is the digits (with a leading "+") of a valid number, else null. */
    class ParsedPhoneNumber(val number: String?)

    fun parse(phone: String, legacyCountry: String): ParsedPhoneNumber {
        val digits = phone.filter { it.isDigit() || it == '+' }
        // The pattern is checked on the trimmed text, and the digit count on the kept characters.
        // For example, "+49 (30) 123-456" matches and has 10 digits, giving "+4930123456", while
        // "12-34" has only 4 digits and gives null.
        return ParsedPhoneNumber(digits.takeIf { PHONE.matches(phone.trim()) && digits.count(Char::isDigit) >= 6 })
    }
}
