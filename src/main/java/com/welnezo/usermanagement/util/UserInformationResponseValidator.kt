/*
 * Checks a profile for blank mandatory fields and returns one error for each blank field. Each
 * error is typed by its field, and all of them carry the same mandatory-field text.
 */
package com.welnezo.usermanagement.util

import com.welnezo.core.types.UserInformationResponse
import com.welnezo.usermanagement.network.InputError
import com.welnezo.usermanagement.registration.RegistrationTranslations
import javax.inject.Inject

/**
 * Names the profile's mandatory fields that are left empty: first and last name, country, zip
 * code and city.
 */
class UserInformationResponseValidator @Inject constructor(private val translations: RegistrationTranslations) {
    /**
     * listOfNotNull keeps the order first name, last name, country, zip, city. isBlank also
     * catches text that is only spaces, so a city of "  " gives a CityError; a complete profile
     * gives an empty list.
     */
    fun getMandatoryFieldErrors(user: UserInformationResponse): List<InputError> = listOfNotNull(
        InputError.FirstNameError(translations.mandatoryField).takeIf { user.firstName.isBlank() },
        InputError.LastNameError(translations.mandatoryField).takeIf { user.lastName.isBlank() },
        InputError.CountryError(translations.mandatoryField).takeIf { user.legacyCountry.isBlank() },
        InputError.PostalCodeError(translations.mandatoryField).takeIf { user.zip.isBlank() },
        InputError.CityError(translations.mandatoryField).takeIf { user.city.isBlank() }
    )
}
