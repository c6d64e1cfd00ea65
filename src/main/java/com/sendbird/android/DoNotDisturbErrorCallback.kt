/*
 * Reports a failed do-not-disturb request to a DoNotDisturbHandler received as Any?, sending
 * false, zero hours and minutes and a null timezone with the exception. The stored Either must be
 * Right, or the cast throws.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.result.DoNotDisturbResult
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.DoNotDisturbHandler

class DoNotDisturbErrorCallback(val either: Either<DoNotDisturbResult, SendbirdException>) :
    Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as DoNotDisturbHandler).onResult(
            false,
            0,
            0,
            0,
            0,
            null,
            (either as Either.Right<SendbirdException>).value,
        )
    }
}
