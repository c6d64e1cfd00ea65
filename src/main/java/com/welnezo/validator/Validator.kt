/*
 * The contact-data checks; each returns true only for valid input.
 */
package com.welnezo.validator

/** Checks what the user enters as contact data. */
interface Validator {
    fun isValidName(name: String): Boolean
    fun isValidEmail(email: String): Boolean
    fun isValidPhone(phone: String): Boolean
}
