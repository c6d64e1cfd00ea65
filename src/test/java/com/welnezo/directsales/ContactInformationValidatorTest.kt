/*
 * Gives the contact validator one accepted and one refused value per field: a one-word name, an
 * email with no dot after the at sign, a too-short phone number and a phone number holding a
 * letter are refused.
 */
package com.welnezo.directsales

import com.welnezo.validator.ContactInformationValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ContactInformationValidatorTest {
    private val validator = ContactInformationValidator()

    @Test
    fun refusesInvalidContactData() {
        assertTrue(validator.isValidName("Max Muster"))
        assertFalse(validator.isValidName("Max"))
        assertTrue(validator.isValidEmail("max@mail.example"))
        assertFalse(validator.isValidEmail("max@mail"))
        assertTrue(validator.isValidPhone("+43 660 1234567"))
        assertFalse(validator.isValidPhone("12 34"))
        assertFalse(validator.isValidPhone("0660 12a4567"))
    }
}
