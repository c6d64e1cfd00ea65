package com.welnezo.navigation.crossmodule

import com.welnezo.core.navigation.Navigator
import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.crossmodule.ToLoginNavigator
import com.welnezo.ui.fragments.LoginFragment
import javax.inject.Inject

/**
 * Opens the login screen in the main activity for the other modules.
 */
class ToLoginNavigatorImpl @Inject constructor(private val navigator: Navigator) : ToLoginNavigator {
    override fun navigateToLogin(calledFrom: LoginFragmentCalledFromType) =
        navigator.switchFragment(LoginFragment.newInstance(calledFrom), true)
}
