/*
 * Holds the user's profile with empty-string and false defaults, so an absent field reads as empty
 * rather than null. The one exception is customerType, which is null when unknown.
 */
package com.welnezo.core.types

/**
 * The user's profile as the user service keeps it. [zipCode] is [zip] and [countryName] is
 * [legacyCountry] (the legacy country id) under the names the country picker writes.
 */
data class UserInformationResponse(
    val firstName: String = "",
    val lastName: String = "",
    val company: String = "",
    val gender: UserGender = UserGender.UNKNOWN,
    val legacyCountry: String = "",
    val dialingCountryCode: String = "",
    val zip: String = "",
    val city: String = "",
    val street: String = "",
    val undefinedPhone: String = "",
    val mobilePrefix: String = "",
    val isHidePhoneNumbers: Boolean = false,
    val email: String = "",
    val emailRepeat: String = "",
    val password: String = "",
    val customerType: CustomerType? = null,
    val sellerChatOptIn: Boolean = false,
    val chatNickname: String = ""
) {
    val zipCode: String get() = zip
    val countryName: String get() = legacyCountry
    /**
     * False both for PRIVATE and for a null customerType.
     */
    val isDealer: Boolean get() = customerType == CustomerType.DEALER

    /**
     * An overload of the generated copy that writes zipCode into zip and countryName into
     * legacyCountry. City and dialing code keep their current values unless passed, and every
     * other field is carried over unchanged.
     */
    fun copy(zipCode: String, countryName: String, city: String = this.city, dialingCountryCode: String = this.dialingCountryCode) =
        copy(zip = zipCode, legacyCountry = countryName, city = city, dialingCountryCode = dialingCountryCode)
}
