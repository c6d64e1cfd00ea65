/*
 * Passes a null option and the SendbirdException held by a Right to the handler. The Either must
 * be a Right whose value is a SendbirdException, or the casts throw.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushTriggerOptionHandler

internal class PushTriggerOptionErrorCallback(
    private val either: Either<*, *>
) : (PushTriggerOptionHandler) -> Unit {
    override fun invoke(p1: PushTriggerOptionHandler) {
        p1.onResult(null, (either as Either.Right).value as SendbirdException)
    }
}
