/*
 * Derives the login state from the stored account, and reads the account again each time the
 * account manager reports a change.
 */
package com.welnezo.usermanagement.authentication.userstate

import com.welnezo.usermanagement.authentication.UserAccountManager
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The login state: the current one on subscription, then each change of the stored account.
 */
@Singleton
class UserStateChangeProvider @Inject constructor(private val userAccountManager: UserAccountManager) {

    /**
     * startWith emits the current state as soon as someone subscribes. distinctUntilChanged drops
     * repeats, so two changes that both read as LoggedOut emit it only once.
     */
    val userState: Observable<UserState> = userAccountManager.changes.startWith(Unit)
        .map { userAccountManager.getCurrentUserData()?.let { UserState.LoggedIn(it.customerId) } ?: UserState.LoggedOut }
        .distinctUntilChanged()
}
