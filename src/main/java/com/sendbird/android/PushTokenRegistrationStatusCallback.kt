/*
 * Converts the auth-layer push token registration status to the public status type. It passes that
 * status, with the error or null, to onRegistered of the handler given at invoke time.
 */
package com.sendbird.android

import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushTokenWithStatusHandler
import com.sendbird.android.push.toPushTokenRegistrationStatus

internal class PushTokenRegistrationStatusCallback(
    private val status: AuthPushTokenRegistrationStatus,
    private val error: SendbirdException?
) : (PushTokenWithStatusHandler) -> Unit {
    override fun invoke(p1: PushTokenWithStatusHandler) {
        p1.onRegistered(status.toPushTokenRegistrationStatus(), error)
    }
}
