/*
 * An immutable snapshot of the registration form: the user's data, the loading and error flags,
 * the validation errors and the current account-removal step.
 */
package com.welnezo.ui.fragments.registration

import com.welnezo.core.types.RegistrationType
import com.welnezo.core.types.UserInformationResponse
import com.welnezo.ui.fragments.registration.account.RemoveActionState
import com.welnezo.usermanagement.network.InputError

/**
 * What the registration screen shows. The view containers read the same values as [loading]
 * ([isLoading]), [fullscreenError] ([hasError]) and [error] ([validationErrors]).
 */
data class FullRegistrationState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val userInformation: UserInformationResponse,
    val type: RegistrationType,
    val validationErrors: List<InputError>,
    val removeActionState: RemoveActionState? = null
) {
    /**
     * These are read-only aliases of the constructor values, so a copy that changes isLoading also
     * changes loading.
     */
    val loading: Boolean get() = isLoading
    val fullscreenError: Boolean get() = hasError
    val error: List<InputError> get() = validationErrors

    /**
     * Its error parameter has no default and the generated copy has no parameter of that name, so
     * copy(error = e) resolves here. It replaces the validation errors and keeps the user
     * information unless one is passed.
     */
    fun copy(userInformation: UserInformationResponse = this.userInformation, error: List<InputError>) =
        copy(userInformation = userInformation, validationErrors = error)
}
