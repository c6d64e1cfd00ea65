/*
 * The outcome of saving a profile: the singleton Success, or a Failure that carries the cause.
 */
package com.welnezo.usermanagement.oidc.user

/**
 * How saving the profile went.
 */
sealed class UserUpdateResult {
    object Success : UserUpdateResult()

    /** The user service refused the update or could not be reached. */
    data class Failure(val cause: Throwable) : UserUpdateResult()
}
