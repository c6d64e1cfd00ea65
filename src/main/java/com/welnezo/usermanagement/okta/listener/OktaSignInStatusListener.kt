/*
 * Gets the progress of opting in: Loading first, then Success or Idle.
 */
package com.welnezo.usermanagement.okta.listener

import com.welnezo.usermanagement.okta.OktaPushLoadState

/**
 * Told about the progress of opting in to push sign-in.
 */
interface OktaSignInStatusListener {
    fun onSignInFasterStateChanged(oktaPushLoadState: OktaPushLoadState)
}
