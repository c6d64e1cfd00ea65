/*
 * Reads the visitor token on each call, so user ids follow the token's current value.
 */
package com.welnezo.core.experiment

import com.welnezo.usermanagement.As24VisitorToken
import javax.inject.Inject

/**
 * The user id the experiments are decided for: the visitor guid.
 */
class UserIdService @Inject constructor(private val visitorToken: As24VisitorToken) {
    fun getUserId(): String = visitorToken.get()
}
