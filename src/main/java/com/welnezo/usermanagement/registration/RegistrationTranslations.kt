/*
 * Gives the registration and profile screens their texts by looking up string ids in
 * As24Translations. Every property has a custom getter and every function is a plain call, so each
 * read asks the translations again and this class stores no text. The property form and the
 * function form behave the same.
 */
package com.welnezo.usermanagement.registration

import com.welnezo.R
import com.welnezo.core.translations.As24Translations
import javax.inject.Inject

/**
 * The texts of the registration and profile screen.
 */
class RegistrationTranslations @Inject constructor(private val translations: As24Translations) {
    /**
     * This is a getter, not an initializer, so the text is fetched at each read and not once when
     * the class is built.
     */
    val personalInfoSectionHeader get() = translations[R.string.registration_personal_info_header]
    val firstNameHint get() = translations[R.string.registration_first_name]
    val lastNameHint get() = translations[R.string.registration_last_name]
    val companyNameHint get() = translations[R.string.registration_company]
    val genderSelectionHint get() = translations[R.string.registration_gender]
    val genderMaleSelection get() = translations[R.string.registration_gender_male]
    val genderFemaleSelection get() = translations[R.string.registration_gender_female]
    val addressSectionHeader get() = translations[R.string.registration_address_header]
    val countryHint get() = translations[R.string.registration_country]
    /**
     * Uses the same string id as countryHint, so the field and its dialog show the same title.
     */
    val countryDialogTitle get() = translations[R.string.registration_country]
    val postalCodeHint get() = translations[R.string.registration_zip]
    val cityHint get() = translations[R.string.registration_city]
    val streetHint get() = translations[R.string.registration_street]
    val noSuggestions get() = translations[R.string.registration_no_suggestions]
    val telephoneNumberSectionHeader get() = translations[R.string.registration_phone_header]
    val telephoneNumberFixedLineHint get() = translations[R.string.registration_phone]
    val hidePhoneNumber get() = translations[R.string.registration_show_phone_numbers]
    val invalidPhoneNumber get() = translations[R.string.registration_invalid_phone]
    /**
     * One text for every empty mandatory field; the profile validator attaches it to each field
     * error.
     */
    val mandatoryField get() = translations[R.string.registration_mandatory_field]
    val saveButton get() = translations[R.string.registration_save]
    val logoutButton get() = translations[R.string.registration_logout]

    /**
     * The account section's texts are functions rather than properties; the lookup works the same
     * way.
     */
    fun getRegistrationAccountSectionHeader() = translations[R.string.registration_account_header]
    fun getRegistrationEmailHint() = translations[R.string.registration_email]
    fun getRegistrationEmailRepeatHint() = translations[R.string.registration_email_repeat]
    fun getRegistrationPasswordHint() = translations[R.string.registration_password]
    fun getRegistrationShowPasswordButton() = translations[R.string.registration_show_password]
    fun getRegistrationHidePasswordButton() = translations[R.string.registration_hide_password]
    fun getDealerInfoText() = translations[R.string.registration_dealer_info]
}
