/*
 * Reports a failed snooze period query as snooze off with start and end both 0, plus the
 * SendbirdException held by the Right.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.SnoozePeriodHandler

internal class SnoozePeriodErrorCallback(
    private val either: Either<*, *>
) : (SnoozePeriodHandler) -> Unit {
    override fun invoke(p1: SnoozePeriodHandler) {
        p1.onResult(false, 0, 0, (either as Either.Right).value as SendbirdException)
    }
}
