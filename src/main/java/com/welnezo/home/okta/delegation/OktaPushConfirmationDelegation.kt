/*
 * Drives a push-login confirmation flow for a fragment. `register` stores the fragment and view
 * model, and every other method relies on that. `showOktaConfirmationDialogIfApplicable` then
 * either resolves the challenge for the given jws or, after one second on the main looper, asks
 * the configurator for pending challenges. The configurator calls back into this object.
 * `updateChallenge` opens a bottom-sheet dialog whose buttons run the supplied accept and deny
 * actions. `onConfirmationStateChanged` forwards load states to the view model and closes the
 * dialog on `Success`.
 */
package com.welnezo.home.okta.delegation

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.core.utils.runOnUiThread
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.home.OktaPushViewModel
import com.welnezo.home.okta.ui.OktaConfirmationDialogView
import com.welnezo.usermanagement.okta.ChallengeDetails
import com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator
import com.welnezo.usermanagement.okta.OktaPushLoadState
import com.welnezo.usermanagement.okta.UserResponse
import com.welnezo.usermanagement.okta.listener.OktaConfirmationStatusListener
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OktaPushConfirmationDelegation @Inject constructor(
    private val dialogOpenHelper: DialogOpenHelper,
    private val oktaPushEnrollmentConfigurator: OktaPushEnrollmentConfigurator
) : OktaPushDelegation, OktaConfirmationStatusListener {

    /**
     * Set only by `register`, so any method reached before `register` fails on this uninitialized
     * property.
     */
    private lateinit var fragment: AbstractAs24Fragment
    private lateinit var oktaPushViewModel: OktaPushViewModel
    private lateinit var confirmLoginDialog: DialogFragment
    /**
     * Time in milliseconds of the last `resolveChallenge` call. At zero the delay check passes on
     * the first try.
     */
    private var lastRetrievalTime: Long = 0

    private fun isDelayElapsed(): Boolean {
        // Strict comparison: a check exactly 1000 ms after a resolve still counts as not elapsed.
        return System.currentTimeMillis() - lastRetrievalTime > 1000L
    }

    private fun dismissConfirmationDialog() {
        dialogOpenHelper.dismissCurrentDialog(fragment.childFragmentManager)
    }

    private fun retrievePendingChallengesIfDue() {
        // Skips retrieval if a challenge was resolved within the last second, even one resolved
        // while this call's delay was pending.
        if (isDelayElapsed()) {
            oktaPushEnrollmentConfigurator.retrievePendingChallenges(this)
        }
    }

    private fun showConfirmationDialog(
        challengeDetails: ChallengeDetails,
        onPositiveButton: () -> Unit,
        onNegativeButton: () -> Unit
    ) {
        val view = OktaConfirmationDialogView(onPositiveButton, onNegativeButton).also {
            it.setViewModel(oktaPushViewModel)
        }

        val context = fragment.requireContext()
        val builder = DialogBuilder(context, view).apply {
            setInitialState(oktaPushViewModel.getInitialConfirmationUiState(challengeDetails))
            additional {
                // Cancelling the sheet takes the same deny path as the negative button.
                setOnCancel { onNegativeButton() }
            }
        }
        // Kept in a field because `openDialog` receives it through a lambda.
        confirmLoginDialog = DialogBuilder.createBottomSheet(builder.build(), Any::class)

        DialogBuilder.openDialog(fragment, dialogOpenHelper) { confirmLoginDialog }
    }

    override fun onConfirmationStateChanged(oktaPushLoadState: OktaPushLoadState) {
        // Only `Success` closes the dialog. Every state, `Success` included, still reaches the
        // view model.
        if (oktaPushLoadState == OktaPushLoadState.Success) {
            dismissConfirmationDialog()
        }
        oktaPushViewModel.updateConfirmationLoadState(oktaPushLoadState)
    }

    override fun register(fragment: AbstractAs24Fragment, oktaPushViewModel: OktaPushViewModel) {
        this.fragment = fragment
        this.oktaPushViewModel = oktaPushViewModel
    }

    fun showOktaConfirmationDialogIfApplicable(jws: String, userResponse: UserResponse) {
        if (oktaPushViewModel.shouldResolveChallenge(jws)) {
            lastRetrievalTime = System.currentTimeMillis()
            oktaPushEnrollmentConfigurator.resolveChallenge(jws, userResponse, this)
        } else {
            // The check runs 1000 ms later and rereads the time then, so a resolve made in between
            // cancels this retrieval.
            Handler(Looper.getMainLooper()).postDelayed({ retrievePendingChallengesIfDue() }, 1000L)
        }
    }

    override fun updateChallenge(details: ChallengeDetails, acceptAction: () -> Unit, denyAction: () -> Unit) {
        // Building and opening the dialog goes through the fragment's `runOnUiThread` helper,
        // whatever thread delivered the challenge.
        fragment.runOnUiThread { showConfirmationDialog(details, acceptAction, denyAction) }
    }

    companion object
}
