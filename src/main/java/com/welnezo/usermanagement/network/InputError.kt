/*
 * Field-specific input errors. Each subclass only marks which profile field its errorText belongs
 * to, so the screen can route each message by its type. DefaultError carries a general failure
 * that is tied to no field.
 */
package com.welnezo.usermanagement.network

/**
 * A problem with the profile's input, with the text shown at the field it belongs to.
 */
abstract class InputError(val errorText: String) {
    class DefaultError(errorText: String) : InputError(errorText)
    class FirstNameError(errorText: String) : InputError(errorText)
    class LastNameError(errorText: String) : InputError(errorText)
    class CountryError(errorText: String) : InputError(errorText)
    class PostalCodeError(errorText: String) : InputError(errorText)
    class CityError(errorText: String) : InputError(errorText)
    class PhoneNumberError(errorText: String) : InputError(errorText)
    class EmailError(errorText: String) : InputError(errorText)
    class EmailRepeatError(errorText: String) : InputError(errorText)
    class PasswordError(errorText: String) : InputError(errorText)
}
