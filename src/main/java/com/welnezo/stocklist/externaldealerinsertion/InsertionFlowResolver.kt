/*
 * Picks one branch by isDealer at call time and calls only that branch. The dealer branch receives
 * a callback that takes an activity; the private branch receives nothing.
 */
package com.welnezo.stocklist.externaldealerinsertion

import android.app.Activity
import com.welnezo.usermanagement.authentication.UserAccountManager
import javax.inject.Inject

/**
 * Sends a signed-in seller on to making a listing: dealers to their insertion tool, private sellers
 * to the app's own flow.
 */
class InsertionFlowResolver @Inject constructor(private val userAccountManager: UserAccountManager) {
    fun proceedToInsertionFlow(toDealer: ((Activity) -> Unit) -> Unit, toPrivate: () -> Unit) =
        if (userAccountManager.isDealer) toDealer {} else toPrivate()
}
