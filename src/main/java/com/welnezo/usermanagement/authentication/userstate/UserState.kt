package com.welnezo.usermanagement.authentication.userstate

/**
 * Whether the user is signed in.
 */
sealed class UserState {
    object LoggedIn : UserState()

    object LoggedOut : UserState()
}
