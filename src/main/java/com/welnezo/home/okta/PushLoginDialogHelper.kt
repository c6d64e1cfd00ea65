/*
 * Stores in the okta_push_login preferences whether the user declined sign-in faster; the dialog
 * shows only while opting in is possible, no push login is active and no decline is stored.
 */
package com.welnezo.home.okta

import android.os.Build
import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator
import com.welnezo.usermanagement.okta.OktaPushLoginStateManager
import javax.inject.Inject

/**
 * Decides when to offer "sign in faster" with push, and what follows the user's answer.
 */
class PushLoginDialogHelper @Inject constructor(
    private val oktaPushEnrollmentConfigurator: OktaPushEnrollmentConfigurator,
    private val oktaPushLoginStateManager: OktaPushLoginStateManager
) : BaseSharedPreferences("okta_push_login") {
    /**
     * Only the negative action writes this, and nothing here sets it back to false.
     */
    private var signInFasterDeclined by booleanPref("sign_in_faster_declined")

    /** Offered once opting in is granted, until the user enrols or declines. */
    fun shouldShowSignInFasterDialog(): Boolean =
        oktaPushEnrollmentConfigurator.canOptIn() && !oktaPushLoginStateManager.isActive() && !signInFasterDeclined

    /** From API 33 notifications need the runtime permission; before, the user turns them on. */
    fun signInFasterDialogPositiveAction(requestPermission: () -> Unit, activateNotifications: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestPermission() else activateNotifications()
    }

    fun signInFasterDialogNegativeAction() {
        // Declining is remembered, so shouldShowSignInFasterDialog returns false from then on.
        signInFasterDeclined = true
    }
}
