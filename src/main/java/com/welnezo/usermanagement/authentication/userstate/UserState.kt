/*
 * The two login states; a signed-in user may still have no customer id.
 */
package com.welnezo.usermanagement.authentication.userstate

/**
 * Whether the user is signed in.
 */
sealed class UserState {
    data class LoggedIn(val customerId: String?) : UserState()

    object LoggedOut : UserState()
}
