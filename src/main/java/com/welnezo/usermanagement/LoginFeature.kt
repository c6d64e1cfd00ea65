/*
 * Sign-in is always enabled, because isEnabled is a constant true.
 */
package com.welnezo.usermanagement

import javax.inject.Inject

/**
 * Whether users can sign in to the app.
 */
class LoginFeature @Inject constructor() {
    val isEnabled = true
}
