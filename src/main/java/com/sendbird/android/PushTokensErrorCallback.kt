/*
 * Reports a failed push-token lookup to a PushTokensHandler received as Any?: no tokens, no type,
 * no next token, hasMore false, plus the exception. The stored Either must be Right, or the cast
 * throws.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.result.PushTokenResult
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushTokensHandler

class PushTokensErrorCallback(val either: Either<PushTokenResult, SendbirdException>) : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as PushTokensHandler).onResult(
            null,
            null,
            false,
            null,
            (either as Either.Right<SendbirdException>).value,
        )
    }
}
