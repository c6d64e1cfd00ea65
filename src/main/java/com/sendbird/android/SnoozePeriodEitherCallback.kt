/*
 * Splits an Either result for the snooze period. A Left holds a SnoozePeriodResult whose on flag
 * and start and end timestamps are copied into a SnoozePeriodResultCallback, and a Right goes to
 * SnoozePeriodErrorCallback. Either outcome is dispatched to the handler through
 * runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.result.SnoozePeriodResult
import com.sendbird.android.handler.SnoozePeriodHandler
import com.sendbird.android.internal.utils.runOnThreadOption

internal class SnoozePeriodEitherCallback(
    private val handler: SnoozePeriodHandler
) : (Either<*, *>) -> Unit {
    override fun invoke(p1: Either<*, *>) {
        when (p1) {
            is Either.Left -> {
                val snoozeOn = (p1.value as SnoozePeriodResult).isSnoozeOn
                val startTs = (p1.value as SnoozePeriodResult).startTs
                val endTs = (p1.value as SnoozePeriodResult).endTs
                runOnThreadOption(handler, SnoozePeriodResultCallback(snoozeOn, startTs, endTs))
            }

            is Either.Right -> runOnThreadOption(handler, SnoozePeriodErrorCallback(p1))
        }
    }
}
