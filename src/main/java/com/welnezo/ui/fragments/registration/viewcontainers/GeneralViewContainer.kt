/*
 * Drives the registration screen's shared controls from each FullRegistrationState: the progress
 * overlay, the fragment's interaction lock, toasts for default errors, and the save and logout
 * buttons. update runs for every state pushed to it, so it re-applies visibility and labels and
 * sets the click listeners again each time. Saving can be gated on nickname validation when the
 * chat toggle is active.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import com.welnezo.R
import com.welnezo.chat.ChatInvalidNicknameDialog
import com.welnezo.core.extensions.disableUserInteraction
import com.welnezo.core.extensions.enableUserInteraction
import com.welnezo.core.types.RegistrationType
import com.welnezo.ui.fragments.registration.FullRegistrationFragment
import com.welnezo.ui.fragments.registration.FullRegistrationState
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.network.InputError
import com.welnezo.usermanagement.registration.RegistrationTranslations

class GeneralViewContainer(
    private val containerView: View,
    private val translations: RegistrationTranslations,
    private val viewmodel: FullRegistrationViewModel,
    private val userAccountManager: UserAccountManager,
    private val fragment: FullRegistrationFragment,
    private val isChatFeatureAndOptinByDefaultToggleActive: Boolean
) : FullRegViewContainer {

    private val progressBar: FrameLayout = containerView.findViewById(R.id.fragment_registration_progressbar)
    private val saveButton: Button = containerView.findViewById(R.id.fragment_fullregistration_button_save)
    private val logoutButton: Button = containerView.findViewById(R.id.fragment_fullregistration_button_logout)

    /**
     * Only DefaultError entries become long toasts; other error types are ignored here.
     */
    private fun showErrors(errors: List<InputError>) {
        errors.forEach {
            when (it) {
                is InputError.DefaultError -> showToast(it.errorText, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Clearing focus first fires the focus-loss handlers on the fields before the save. When the
     * chat toggle is active, saving needs a validated nickname, and otherwise a dialog about the
     * invalid nickname is shown.
     */
    private fun onSaveClick() {
        containerView.clearFocus()
        if (!isChatFeatureAndOptinByDefaultToggleActive) {
            viewmodel.save()
        } else if (viewmodel.isNicknameValidated()) {
            viewmodel.save()
        } else {
            ChatInvalidNicknameDialog.createDialog(containerView.context).show()
        }
    }

    private fun showToast(text: String, duration: Int) = Toast.makeText(containerView.context, text, duration).show()

    /**
     * While loading, the overlay is shown and the fragment is locked; otherwise the overlay is
     * hidden and the fragment unlocked.
     */
    private fun setLoading(isVisible: Boolean) {
        if (isVisible) {
            progressBar.visibility = View.VISIBLE
            fragment.disableUserInteraction()
        } else {
            progressBar.visibility = View.GONE
            fragment.enableUserInteraction()
        }
    }

    override fun update(state: FullRegistrationState) {
        setLoading(state.loading)
        showErrors(state.error)
        // Only EDIT shows the logout button and sets the button labels; other types leave the
        // buttons as they are.
        when (state.type) {
            RegistrationType.EDIT -> {
                logoutButton.visibility = View.VISIBLE
                logoutButton.text = translations.logoutButton
                saveButton.text = translations.saveButton
            }
            else -> Unit
        }

        // Dealer accounts get no save button.
        saveButton.visibility = if (state.userInformation.isDealer()) View.GONE else View.VISIBLE

        saveButton.setOnClickListener {
            onSaveClick()
        }

        logoutButton.setOnClickListener {
            // A non-null authState selects the Okta logout; otherwise the plain logout runs.
            if (userAccountManager.authState != null) {
                viewmodel.oktaLogout()
            } else {
                viewmodel.logout()
            }
        }
    }

}
