/*
 * Runs the home screen's sign-in-faster opt-in flow. register stores the fragment and view model,
 * then may show an opt-in dialog whose positive button passes this object to the enrollment
 * configurator as its status listener. When enrollment reports Success, that dialog closes and the
 * helper chooses between the notification permission request and a dialog prompting the user to
 * activate notifications. Every load state is also forwarded to the view model. register must run
 * before anything else because the lateinit fields are set there.
 */
package com.welnezo.home.okta.delegation

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import com.welnezo.core.activity.permission.PermissionRouter
import com.welnezo.core.activity.permission.RequestPermission
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.dialogs.SystemNotificationsDialogHandler
import com.welnezo.home.HomeFragment
import com.welnezo.home.OktaPushViewModel
import com.welnezo.home.okta.ActivateNotificationsDialogView
import com.welnezo.home.okta.ActivateNotificationsState
import com.welnezo.home.okta.PushLoginDialogHelper
import com.welnezo.home.okta.ui.SignInFasterDialogView
import com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator
import com.welnezo.usermanagement.okta.OktaPushLoadState
import com.welnezo.usermanagement.okta.listener.OktaSignInStatusListener
import com.welnezo.widgets.tracker.HOME
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared app-wide, so each register call replaces the fragment and view model from
 * any earlier call.
 */
@Singleton
class OktaPushSignInFasterDelegation @Inject constructor(
    private val dialogOpenHelper: DialogOpenHelper,
    private val oktaPushEnrollmentConfigurator: OktaPushEnrollmentConfigurator,
    private val pushLoginDialogHelper: PushLoginDialogHelper,
    private val permissionRouter: PermissionRouter,
    private val systemNotificationsDialogHandler: SystemNotificationsDialogHandler,
) : OktaPushDelegation, OktaSignInStatusListener {

    /**
     * Set only in register; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: AbstractAs24Fragment
    private lateinit var oktaPushViewModel: OktaPushViewModel

    /**
     * Each field is assigned when its dialog is built, so the matching show method must run before
     * its dismiss method.
     */
    private lateinit var signInFasterDialog: DialogFragment
    private lateinit var activateNotificationsDialog: DialogFragment

    override fun register(fragment: AbstractAs24Fragment, oktaPushViewModel: OktaPushViewModel) {
        this.fragment = fragment
        this.oktaPushViewModel = oktaPushViewModel
        maybeShowSignInFasterDialog()
    }

    /**
     * Only Success closes the opt-in dialog and starts the follow-up step; the helper decides
     * which of the two lambdas runs. Other states only reach the view model.
     */
    override fun onSignInFasterStateChanged(oktaPushLoadState: OktaPushLoadState) {
        if (oktaPushLoadState == OktaPushLoadState.Success) {
            dismissSignInFasterDialog()
            pushLoginDialogHelper.signInFasterDialogPositiveAction(
                {
                    requestNotificationPermission()
                },
                {
                    showActivateNotificationsDialog()
                },
            )
        }
        // Runs for every state, Success included, after any dialog work above.
        oktaPushViewModel.updateSignFasterLoadState(oktaPushLoadState)
    }

    private fun maybeShowSignInFasterDialog() {
        // If the helper declines, no dialog appears and no opt-in can start from this delegation.
        if (pushLoginDialogHelper.shouldShowSignInFasterDialog()) {
            showSignInFasterDialog()
        }
    }

    private fun showSignInFasterDialog() {
        val view = SignInFasterDialogView(
            onPositiveButton = {
                oktaPushEnrollmentConfigurator.userOptedIn(this)
            },
            onNegativeButton = {
                pushLoginDialogHelper.signInFasterDialogNegativeAction()
                dismissSignInFasterDialog()
            },
        ).apply {
            // Gives the view the same view model that onSignInFasterStateChanged updates.
            viewModel = oktaPushViewModel
        }
        signInFasterDialog = DialogBuilder.createDialog(
            DialogBuilder(fragment.requireContext(), view).apply {
                setInitialState(oktaPushViewModel.initialSignInFasterUiState)
                setDialogTitle("")
                buttons {
                    setPositiveButtonText("")
                    setNegativeButtonText("")
                }
            }.build(),
            Any::class,
        )

        // The lambda hands over the dialog already built above rather than creating a new one.
        DialogBuilder.openDialog(fragment, dialogOpenHelper) { signInFasterDialog }
    }

    /**
     * Notification permission is a runtime permission only from API 33, so callers must be on that
     * level or higher.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        permissionRouter.requestPermission(
            RequestPermission.NotificationRequestPermission(
                requestingClassName = HomeFragment::class.java.name,
                onGranted = {},
                onDenied = {},
            ),
        )
    }

    private fun showActivateNotificationsDialog() {
        val view = ActivateNotificationsDialogView(
            onPositiveButton = {
                dismissActivateNotificationsDialog()
                handleHomeEvent()
            },
            onNegativeButton = {
                dismissActivateNotificationsDialog()
            },
        )
        activateNotificationsDialog = DialogBuilder.createDialog(
            DialogBuilder(fragment.requireContext(), view).apply {
                setInitialState(ActivateNotificationsState())
                setDialogTitle("")
                buttons {
                    setPositiveButtonText("")
                    setNegativeButtonText("")
                }
            }.build(),
            Any::class,
        )

        // The delayed path opens the dialog once after DIALOG_OPEN_DELAY and does not check
        // canShowDialog again.
        if (dialogOpenHelper.canShowDialog()) {
            openActivateNotificationsDialog()
        } else {
            // Retry shortly on the main thread when a dialog can't be shown right now
            Handler(Looper.getMainLooper()).postDelayed({
                openActivateNotificationsDialog()
            }, DIALOG_OPEN_DELAY)
        }
    }

    private fun openActivateNotificationsDialog() {
        DialogBuilder.openDialog(fragment, dialogOpenHelper) { activateNotificationsDialog }
    }

    private fun handleHomeEvent() {
        // Uses the HOME page id for the system notifications handler, whatever fragment was
        // registered.
        val trackingEvent = PageId.HOME
        systemNotificationsDialogHandler.handleEvent(trackingEvent, fragment.requireContext())
    }

    private fun dismissActivateNotificationsDialog() {
        activateNotificationsDialog.dismiss()
    }

    private fun dismissSignInFasterDialog() {
        signInFasterDialog.dismiss()
    }

    companion object {
        /**
         * Milliseconds, as postDelayed expects.
         */
        private const val DIALOG_OPEN_DELAY = 200L
    }
}
