/*
 * Builds one data-layer key-value pair from the account state.
 */
package com.welnezo.core.tracking.datalayer

import com.welnezo.usermanagement.authentication.UserAccountManager
import javax.inject.Inject

/**
 * The data-layer component that tells whether the user is logged in.
 */
class UserTypeTracking @Inject constructor(private val userAccountManager: UserAccountManager) {
    /**
     * The account is read on every call, so the pair is logged_in when an account exists and guest
     * otherwise.
     */
    fun createUserTypeDataComponent(): Pair<String, String> =
        "user_type" to if (userAccountManager.existsAccount()) "logged_in" else "guest"
}
