/*
 * Checks contact data against whole-string regexes, applied to the trimmed input.
 */
package com.welnezo.validator

import javax.inject.Inject

/**
 * A full name is at least two words of letters, an e-mail has a name, an @ and a domain with a dot,
 * a phone number holds 6 to 15 digits (spaces, dashes, slashes and a leading + allowed).
 */
class ContactInformationValidator @Inject constructor() : Validator {
    override fun isValidName(name: String) = NAME.matches(name.trim())

    override fun isValidEmail(email: String) = EMAIL.matches(email.trim())

    override fun isValidPhone(phone: String) =
        PHONE.matches(phone.trim()) && phone.count(Char::isDigit) in 6..15

    private companion object {
        val NAME = Regex("\\p{L}[\\p{L}'.-]*(\\s+\\p{L}[\\p{L}'.-]*)+")
        val EMAIL = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        val PHONE = Regex("\\+?[0-9][0-9 /-]*")
    }
}
