/*
 * Only navigateToLogin must be implemented; the two registration methods default to doing nothing,
 * so an implementation that does not override them ignores those calls.
 */
package com.welnezo.crossmodule

import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.core.types.SwitchFragmentCallback

/**
 * Opens the login screen for the other modules.
 */
interface ToLoginNavigator {
    fun navigateToLogin(calledFrom: LoginFragmentCalledFromType)

    /** Opens the signed-in user's profile for editing. */
    fun navigateToEditFullRegistration() = Unit

    /** Opens the registration, going on through [switchFragmentCallback] once it is saved. */
    fun navigateToFullRegistration(isInsertionLogin: Boolean, switchFragmentCallback: SwitchFragmentCallback?) = Unit
}
