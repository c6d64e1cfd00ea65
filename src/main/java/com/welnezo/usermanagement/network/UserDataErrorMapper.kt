package com.welnezo.usermanagement.network

import com.welnezo.usermanagement.oidc.user.UserUpdateResult
import javax.inject.Inject

/**
 * Turns the user service's errors into the app's.
 */
class UserDataErrorMapper @Inject constructor() {
    /** A failed profile update gives one general error with the failure's message. */
    fun mapToInputError(result: UserUpdateResult): List<InputError> =
        (result as? UserUpdateResult.Failure)?.let { listOf(InputError.DefaultError(it.cause.message.orEmpty())) }.orEmpty()
}
