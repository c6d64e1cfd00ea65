/*
 * Routes the outcome of a do-not-disturb request to the stored handler through runOnThreadOption.
 * A Left result has its six fields copied into a DoNotDisturbResultAction. A Right holding a
 * SendbirdException is wrapped in DoNotDisturbErrorCallback, which reports the error with zeroed
 * times.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.result.DoNotDisturbResult
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.DoNotDisturbHandler
import com.sendbird.android.internal.utils.runOnThreadOption

class DoNotDisturbResultDispatcher(val handler: DoNotDisturbHandler) : Function1<Any?, Unit> {
    override fun invoke(either: Any?) {
        // The generic arguments are not checked at runtime; only the Left/Right split below is
        // tested, and a non-Either argument makes this cast throw.
        either as Either<DoNotDisturbResult, SendbirdException>
        when (either) {
            is Either.Left<DoNotDisturbResult> -> {
                val isDoNotDisturbOn = either.value.isDoNotDisturbOn
                val startHour = either.value.startHour
                val startMin = either.value.startMin
                val endHour = either.value.endHour
                val endMin = either.value.endMin
                val timezone = either.value.timezone
                val a = DoNotDisturbResultAction(
                    isDoNotDisturbOn,
                    startHour,
                    startMin,
                    endHour,
                    endMin,
                    timezone,
                )
                runOnThreadOption(handler, a)
            }
            is Either.Right<SendbirdException> -> {
                val callback = DoNotDisturbErrorCallback(either)
                runOnThreadOption(handler, callback)
            }
        }
    }
}
