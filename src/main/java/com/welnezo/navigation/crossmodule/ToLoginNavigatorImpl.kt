/*
 * Opens the login and registration fragments through the shared navigator, each time with the same
 * second argument to switchFragment.
 */
package com.welnezo.navigation.crossmodule

import com.welnezo.core.navigation.Navigator
import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.core.types.SwitchFragmentCallback
import com.welnezo.crossmodule.ToLoginNavigator
import com.welnezo.ui.fragments.LoginFragment
import com.welnezo.ui.fragments.registration.FullRegistrationFragment
import javax.inject.Inject

/**
 * Opens the login and registration screens in the main activity for the other modules.
 */
class ToLoginNavigatorImpl @Inject constructor(private val navigator: Navigator) : ToLoginNavigator {
    /**
     * Passes on where the login was called from, so the login fragment knows its origin.
     */
    override fun navigateToLogin(calledFrom: LoginFragmentCalledFromType) =
        navigator.switchFragment(LoginFragment.newInstance(calledFrom), true)

    /**
     * Editing opens the full registration with insertion login off and no callback.
     */
    override fun navigateToEditFullRegistration() = navigator.switchFragment(FullRegistrationFragment.newInstance(false, null), true)

    /**
     * Both arguments go to the fragment unchanged. The callback, if any, is what the fragment is
     * given to call later.
     */
    override fun navigateToFullRegistration(isInsertionLogin: Boolean, switchFragmentCallback: SwitchFragmentCallback?) =
        navigator.switchFragment(FullRegistrationFragment.newInstance(isInsertionLogin, switchFragmentCallback), true)
}
