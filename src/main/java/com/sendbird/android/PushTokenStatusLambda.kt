/*
 * Adapts a registration-status callback for a PushTokenWithStatusHandler. invoke converts the auth
 * status with toPushTokenRegistrationStatus and, through runOnThreadOption, calls onRegistered
 * with the converted status and the exception, which may be null.
 */
package com.sendbird.android

import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushTokenWithStatusHandler
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.push.toPushTokenRegistrationStatus

class PushTokenStatusLambda(
    val handler: PushTokenWithStatusHandler,
    val kind: Byte
) : Function2<AuthPushTokenRegistrationStatus, SendbirdException?, Unit> {

    override fun invoke(p1: AuthPushTokenRegistrationStatus, p2: SendbirdException?) {
        // Both kind branches make the same onRegistered call, so the kind value does not change
        // the result.
        when (kind.toInt()) {
            0 -> {
                runOnThreadOption(
                    handler
                ) { handler ->
                    handler.onRegistered(p1.toPushTokenRegistrationStatus(), p2)
                }
            }
            else -> {
                runOnThreadOption(
                    handler
                ) { handler ->
                    handler.onRegistered(p1.toPushTokenRegistrationStatus(), p2)
                }
            }
        }
    }
}
