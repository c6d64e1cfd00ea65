/*
 * Binds the phone-number part of full registration to the shared registration state. Two user
 * actions write into that state: leaving the landline field stores its text and drops any pending
 * phone-number error, and clicking the checkbox flips the hide-phone-numbers flag. On each state,
 * update re-applies phone-number errors, fills the landline field with either the stored number or
 * the mobile prefix, and sets the checkbox from the same user information.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.welnezo.R
import com.welnezo.core.ui.views.FloatLabelLayout
import com.welnezo.ui.fragments.registration.FullRegistrationState
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel
import com.welnezo.usermanagement.network.InputError
import com.welnezo.usermanagement.registration.RegistrationTranslations

class ContactDataViewContainer(
    private val containerView: View,
    private val translations: RegistrationTranslations,
    fullRegistrationViewModel: FullRegistrationViewModel) :
    FullRegViewContainer {

    private val headlineTextView: TextView =
        containerView.findViewById<TextView>(R.id.fragment_fullregistration_telephone_number_headline_textview)
            .apply { text = translations.telephoneNumberSectionHeader }

    private val landlineNumberLayout: FloatLabelLayout =
        containerView.findViewById<FloatLabelLayout>(R.id.fragment_fullregistration_telephone_number_landline_number_floatlabel)
            .apply {
                setCustomHint(translations.telephoneNumberFixedLineHint)
                onFocusRemoved {
                    // Only errors whose runtime class is exactly InputError.PhoneNumberError are
                    // removed, so a stale phone error is not shown again after the user edits the
                    // number, while other errors are kept.
                    fullRegistrationViewModel.update { state ->
                        state.copy(
                            error = state.error.filter { it.javaClass != InputError.PhoneNumberError::class.java },
                            userInformation = state.userInformation.copy(
                                undefinedPhone = it.text.toString()
                            )
                        )
                    }
                }
            }

    private val showPhoneNumbersCheckBox = containerView.findViewById<CheckBox>(R.id.fragment_fullregistration_show_phonenumbers)
        .apply {
            text = translations.hidePhoneNumber
            setOnClickListener { onShowPhoneNumbersClicked(fullRegistrationViewModel, it) }
        }

    private fun showPhoneNumberErrors(errors: List<InputError>) {
        errors.forEach {
            if (it is InputError.PhoneNumberError) {
                landlineNumberLayout.editText.handleError(it)
            }
        }
    }

    private fun onShowPhoneNumbersClicked(fullRegistrationViewModel: FullRegistrationViewModel, v: View) {
        // Clearing focus first lets a focus-loss handler in this container, such as the landline
        // field's, push its text into state ahead of the toggle.
        containerView.clearFocus()
        fullRegistrationViewModel.update { state ->
            state.copy(
                userInformation = state.userInformation.copy(
                    isHidePhoneNumbers = !state.userInformation.isHidePhoneNumbers
                )
            )
        }
    }

    override fun update(state: FullRegistrationState) {
        // When the error list is empty nothing is passed on to the field, so no error handling
        // runs for it.
        if (state.error.isNotEmpty()) {
            showPhoneNumberErrors(state.error)
        }
        // A trimmed length of at least four already implies a non-blank number, so the branch
        // reduces to that length test. For example, "0301234" is shown with the cursor after its
        // 7th character, while "  12" trims to two characters and the prefix is shown instead.
        with(state.userInformation) {
            // Falls back to the mobile prefix unless the stored phone number is usable
            if ((mobilePrefix.isBlank() || undefinedPhone.isNotBlank()) && undefinedPhone.trim().length >= 4) {

                landlineNumberLayout.editText!!
                    .apply {
                        disable { isDealer }
                        allowViewInteractions(state.userInformation.zip.isNotEmpty())
                        setText(undefinedPhone)
                        setSelection(undefinedPhone.length)
                    }
            } else {
                landlineNumberLayout.editText!!
                    .apply {
                        disable { isDealer }
                        allowViewInteractions(state.userInformation.zip.isNotEmpty())
                        setText(mobilePrefix)
                        setSelection(mobilePrefix.length)
                    }
            }

            showPhoneNumbersCheckBox.let {
                // Checked means the numbers are shown, the inverse of the stored
                // isHidePhoneNumbers flag.
                it.isChecked = !isHidePhoneNumbers
                // The checkbox is disabled only for a dealer whose zip is still empty.
                it.isEnabled = !(isDealer && state.userInformation.zip.isEmpty())
            }
        }
    }
}
