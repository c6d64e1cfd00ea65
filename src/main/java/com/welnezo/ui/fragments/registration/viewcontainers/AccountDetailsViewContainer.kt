/*
 * Connects the account part of a registration form (email, repeated email, password and a dealer
 * note) to a shared FullRegistrationViewModel. Each input writes its text into the view model
 * state when it loses focus and drops any pending error of its own kind. update() then carries the
 * state back into the views: it shows errors, hides the password-related views in EDIT mode and
 * passes the dealer check to the inputs. The show/hide button changes password masking in the view
 * only and never touches the state.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.graphics.Typeface
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import com.welnezo.R
import com.welnezo.core.types.CustomerType
import com.welnezo.core.types.RegistrationType
import com.welnezo.core.ui.views.FloatLabelLayout
import com.welnezo.ui.fragments.registration.FullRegistrationState
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel
import com.welnezo.usermanagement.network.InputError
import com.welnezo.usermanagement.network.InputError.EmailError
import com.welnezo.usermanagement.network.InputError.EmailRepeatError
import com.welnezo.usermanagement.network.InputError.PasswordError
import com.welnezo.usermanagement.registration.RegistrationTranslations

class AccountDetailsViewContainer(
    containerView: View,
    private val translations: RegistrationTranslations,
    private val viewModel: FullRegistrationViewModel
) : FullRegViewContainer {

    private val headline: TextView = containerView.findViewById<TextView>(R.id.fragment_fullregistration_create_account_headline_textview)
    private val emailLayout: FloatLabelLayout = containerView.findViewById<FloatLabelLayout>(R.id.fragment_fullregistration_create_account_email_floatlabel)
    private val emailRepeatLayout: FloatLabelLayout = containerView.findViewById<FloatLabelLayout>(R.id.fragment_fullregistration_create_account_email_repeat_floatlabel)
    private val passwordLayout: FloatLabelLayout = containerView.findViewById<FloatLabelLayout>(R.id.fragment_fullregistration_create_account_password_floatlabel)
    private val dealerInfo: TextView = containerView.findViewById<TextView>(R.id.fragment_fullregistration_dealer_info_textview)
    private val dividerOne: View = containerView.findViewById<View>(R.id.divider_account_one)
    private val dividerTwo: View = containerView.findViewById<View>(R.id.divider_account_two)
    private val showHidePassword: TextView = containerView.findViewById<TextView>(R.id.fragment_fullregistration_show_hide_password)

    init {
        dealerInfo.text = translations.getDealerInfoText()
        headline.text = translations.getRegistrationAccountSectionHeader()
        // The label and the input get the same default typeface.
        val passwordFont = Typeface.DEFAULT
        passwordLayout.label.typeface = passwordFont
        passwordLayout.editText.typeface = passwordFont
        passwordLayout.setCustomHint(translations.getRegistrationPasswordHint())
        // On focus loss this removes only the errors whose runtime class is exactly PasswordError,
        // since an instance of a subclass would not match, and stores the text as the new password
        // in one state copy.
        passwordLayout.onFocusRemoved { editText ->
            viewModel.update { state ->
                state.copy(
                    error = state.error.filter {
                        it::class.java != PasswordError::class.java
                    },
                    userInformation = state.userInformation.copy(password = editText.text.toString())
                )
            }
        }

        emailLayout.setCustomHint(translations.getRegistrationEmailHint())
        // This works like the password handler, but for EmailError and the email field.
        emailLayout.onFocusRemoved { editText ->
            viewModel.update { state ->
                state.copy(
                    error = state.error.filter { it::class.java != EmailError::class.java },
                    userInformation = state.userInformation.copy(email = editText.text.toString())
                )
            }
        }

        emailRepeatLayout.setCustomHint(translations.getRegistrationEmailRepeatHint())
        // This works like the password handler, but for EmailRepeatError and the repeated email
        // field.
        emailRepeatLayout.onFocusRemoved { editText ->
            viewModel.update { state ->
                state.copy(
                    error = state.error.filter { it::class.java != EmailRepeatError::class.java },
                    userInformation = state.userInformation.copy(emailRepeat = editText.text.toString())
                )
            }
        }

        showHidePassword.visibility = VISIBLE
        showHidePassword.text = translations.getRegistrationShowPasswordButton()
        showHidePassword.setOnClickListener { toggleViewVisibility(showHidePassword, it) }
    }


    /**
     * Each error goes to the field that matches its type. InputError kinds other than these three
     * match no branch and are skipped.
     */
    private fun showInputErrors(inputErrors: List<InputError>) {
        inputErrors.forEach {
            when (it) {
                is PasswordError -> handleError(passwordLayout.editText, it)
                is EmailError -> handleError(emailLayout.editText, it)
                is EmailRepeatError -> handleError(emailRepeatLayout.editText, it)
            }
        }
    }

    /**
     * One flag drives all five views. The email field, headline and dealer note are not affected
     * here.
     */
    private fun setAccountFieldsVisible(visible: Boolean) {
        passwordLayout.visibility = if (visible) VISIBLE else GONE
        emailRepeatLayout.visibility = if (visible) VISIBLE else GONE
        showHidePassword.visibility = if (visible) VISIBLE else GONE
        dividerOne.visibility = if (visible) VISIBLE else GONE
        dividerTwo.visibility = if (visible) VISIBLE else GONE
    }

    // Switches the password field between masked and plain text and updates the button label
    private fun toggleViewVisibility(textView: TextView, view: View) {
        // Only a field already showing plain text gets masked. Any other transformation method
        // switches to plain text, so the next tap shows the password whenever the field is not
        // already in plain text.
        if (passwordLayout.editText.transformationMethod is HideReturnsTransformationMethod) {
            passwordLayout.editText.transformationMethod = PasswordTransformationMethod.getInstance()
            textView.text = translations.getRegistrationShowPasswordButton()
        } else {
            passwordLayout.editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            textView.text = translations.getRegistrationHidePasswordButton()
        }
        // This puts the cursor back at the end of the text after the transformation is swapped.
        passwordLayout.editText.setSelection(passwordLayout.editText.text.length)
    }

    override fun update(state: FullRegistrationState) {

        // Errors are only shown when the list is not empty. Nothing here clears error displays
        // from an earlier update.
        if (!state.error.isEmpty()) {
            showInputErrors(state.error)
        }

        if (state.type == RegistrationType.EDIT) {
            // Setting keyListener to null makes the email read-only. Nothing in update() restores
            // it, so the field stays read-only even if a later state has another type.
            emailLayout.editText.keyListener = null
        }

        setAccountFieldsVisible(state.type != RegistrationType.EDIT)

        val user = state.userInformation
        emailLayout.editText.setText(user.email)
        emailLayout.editText.setSelection(user.email.length)

        emailLayout.editText.disable { user.isDealer() }
        emailRepeatLayout.editText.disable { user.isDealer() }
        passwordLayout.editText.disable { user.isDealer() }
        // The dealer note compares customerType to CustomerType.DEALER by identity, while the
        // inputs use user.isDealer(); these are two separate checks.
        dealerInfo.visibility = if (user.customerType === CustomerType.DEALER) VISIBLE else GONE
    }


}
