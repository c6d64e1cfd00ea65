/*
 * Binds the personal-information section of the registration screen to FullRegistrationViewModel
 * in both directions. At construction it finds the headline, name, company and gender views and
 * fills in their translated texts. It also registers focus-loss handlers that copy each field's
 * text into the view model state. In the other direction, update receives the whole state: it
 * shows name input errors, fills the fields, locks them for dealers, and stores the gender both as
 * display text and as the gender view's tag. setGenderClick reads that tag, so a click reports
 * whatever gender the last update stored.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.view.View
import android.widget.TextView
import com.welnezo.R
import com.welnezo.core.types.UserGender
import com.welnezo.core.ui.views.FloatLabelLayout
import com.welnezo.ui.fragments.registration.FullRegistrationState
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel
import com.welnezo.usermanagement.network.InputError
import com.welnezo.usermanagement.registration.RegistrationTranslations

class PersonalInformationViewContainer(private val containerView: View,
                                       private val translations: RegistrationTranslations,
                                       private val viewModel: FullRegistrationViewModel) {

    /**
     * These views are looked up once, in the constructor, so containerView must already contain
     * all five IDs when this class is built.
     */
    private val headlineView = containerView.findViewById<TextView>(R.id.fragment_fullregistration_name_headline_textview)
    private val firstNameLayout = containerView.findViewById<FloatLabelLayout>(R.id.fragment_fullregistration_name_first_name_floatlabel)
    private val lastNameLayout = containerView.findViewById<FloatLabelLayout>(R.id.fragment_fullregistration_name_last_name_floatlabel)
    private val companyNameLayout = containerView.findViewById<FloatLabelLayout>(R.id.fragment_fullregistration_name_company_floatlabel)
    private val genderView = containerView.findViewById<TextView>(R.id.fragment_fullregistration_name_gender_textview)

    init {
        headlineView.text = translations.personalInfoSectionHeader
        firstNameLayout.setCustomHint(translations.firstNameHint)
        lastNameLayout.setCustomHint(translations.lastNameHint)
        companyNameLayout.setCustomHint(translations.companyNameHint)
        genderView.hint = translations.genderSelectionHint

        // On focus loss, store the entered value and clear the field's error
        firstNameLayout.onFocusRemoved { view ->
            viewModel.update {
                // copy keeps every other state field. The filter compares exact classes, so it
                // removes every FirstNameError entry, but it would keep an instance of a subclass.
                it.copy(
                        userInformation = it.userInformation.copy(
                                firstName = view.text.toString()
                        ),
                        error = it.error.filterNot { it.javaClass == InputError.FirstNameError::class.java }
                )
            }
        }

        lastNameLayout.onFocusRemoved { view ->
            viewModel.update {
                it.copy(
                        userInformation = it.userInformation.copy(
                                lastName = view.text.toString()
                        ),
                        error = it.error.filterNot { it.javaClass == InputError.LastNameError::class.java }
                )
            }
        }

        // Unlike the name handlers, this one leaves the error list unchanged.
        companyNameLayout.onFocusRemoved { view ->
            viewModel.update {
                it.copy(
                        userInformation = it.userInformation.copy(
                                company = view.text.toString()
                        )
                )
            }
        }
    }

    /**
     * Only first-name and last-name errors have an effect here; any other error type is skipped.
     * Each matching entry is passed to handleError in list order, so two FirstNameErrors call it
     * twice on the same field.
     */
    private fun showInputErrors(errors: List<InputError>) {
        errors.forEach {
            when (it) {
                is InputError.FirstNameError -> {
                    firstNameLayout.editText.handleError(it)
                }
                is InputError.LastNameError -> {
                    lastNameLayout.editText.handleError(it)
                }
            }
        }
    }

    /**
     * UNKNOWN maps to null so that update leaves the gender view's current text in place instead
     * of overwriting it.
     */
    private fun getGenderSelectionText(gender: UserGender) =
            when (gender) {
                UserGender.MALE -> translations.genderMaleSelection
                UserGender.FEMALE -> translations.genderFemaleSelection
                UserGender.UNKNOWN -> null
            }

    //=========================================================================================================
    // outgoing events
    //=========================================================================================================

    fun setGenderClick(onClick: (UserGender?) -> Unit) {
        genderView.setOnClickListener {
            // Clearing focus on the container moves focus away from whichever input holds it
            // before onClick runs.
            containerView.clearFocus()
            // The tag is written by update. Before the first update, or if the tag holds anything
            // other than a UserGender, UNKNOWN is passed. The callback therefore never receives
            // null, even though its parameter type allows it.
            onClick(it.tag as? UserGender ?: UserGender.UNKNOWN)
        }
    }

    //=========================================================================================================
    // incoming events
    //=========================================================================================================
    fun update(state: FullRegistrationState) {
        if (state.error.isNotEmpty()) showInputErrors(state.error)

        val userInformation = state.userInformation

        // Only the dealer case is handled here: the company field is filled, shown and disabled.
        // For non-dealers this method leaves the company layout's visibility as it is.
        if (userInformation.isDealer) {
            companyNameLayout.editText!!.setText(userInformation.company)
            companyNameLayout.visibility = View.VISIBLE
            companyNameLayout.editText!!.isEnabled = false
            companyNameLayout.editText!!.visibility = View.VISIBLE
        }

        // The text is replaced on every update. setSelection with the text length puts the cursor
        // at the end; for example, "Anna" puts it at index 4.
        firstNameLayout.editText!!.apply {
            disable { userInformation.isDealer }
            setText(userInformation.firstName)
            setSelection(userInformation.firstName.length)
        }

        lastNameLayout.editText!!.apply {
            disable { userInformation.isDealer }
            setText(userInformation.lastName)
            setSelection(userInformation.lastName.length)
        }

        // For UNKNOWN the text is not changed, so the hint or an earlier selection remains
        // visible.
        val genderSelectionText = getGenderSelectionText(userInformation.gender)
        if (genderSelectionText != null) {
            genderView.text = genderSelectionText
        }
        // The tag is set even for UNKNOWN, so the next gender click reports the gender of the
        // current state.
        genderView.tag = userInformation.gender
    }

}
