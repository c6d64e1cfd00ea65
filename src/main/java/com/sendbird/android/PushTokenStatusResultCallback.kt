/*
 * Adapts a status-and-error callback to a PushTokenWithStatusHandler. Each result is packed into a
 * PushTokenRegistrationStatusCallback and passed with the captured handler to runOnThreadOption
 * for dispatch.
 */
package com.sendbird.android

import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushTokenWithStatusHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class PushTokenStatusResultCallback(
    private val handler: PushTokenWithStatusHandler
) : (AuthPushTokenRegistrationStatus, SendbirdException?) -> Unit {
    override fun invoke(p1: AuthPushTokenRegistrationStatus, p2: SendbirdException?) {
        runOnThreadOption(handler, PushTokenRegistrationStatusCallback(p1, p2))
    }
}
