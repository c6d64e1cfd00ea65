/*
 * Lets a fragment host one step of the push flow, sharing the given view model with it.
 */
package com.welnezo.home.okta.delegation

import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.home.OktaPushViewModel

/**
 * A part of the Okta push sign-in flow that a screen hosts.
 */
interface OktaPushDelegation {
    fun register(fragment: AbstractAs24Fragment, oktaPushViewModel: OktaPushViewModel)
}
