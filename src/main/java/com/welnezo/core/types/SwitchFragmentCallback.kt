/*
 * A one-method callback that is handed a Navigator to move the app on.
 */
package com.welnezo.core.types

import com.welnezo.core.navigation.Navigator

/**
 * Where the app goes once the user has registered.
 */
fun interface SwitchFragmentCallback {
    fun switchFragment(navigator: Navigator)
}
