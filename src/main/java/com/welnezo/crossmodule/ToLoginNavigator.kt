package com.welnezo.crossmodule

import com.welnezo.core.types.LoginFragmentCalledFromType

/**
 * Opens the login screen for the other modules.
 */
interface ToLoginNavigator {
    fun navigateToLogin(calledFrom: LoginFragmentCalledFromType)

    /** Opens the signed-in user's profile for editing; the registration screen is not built yet. */
    fun navigateToEditFullRegistration() = Unit
}
