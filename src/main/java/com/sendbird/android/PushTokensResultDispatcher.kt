/*
 * Routes a push-token Either to the stored handler through runOnThreadOption. A Left result is
 * unpacked into an AddPushTokensSuccessCallback, with its raw type mapped by toPushTokenType. A
 * Right result is wrapped in PushTokensErrorCallback.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.result.PushTokenResult
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushTokensHandler
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.push.toPushTokenType

class PushTokensResultDispatcher(val handler: PushTokensHandler) : Function1<Any?, Unit> {
    override fun invoke(either: Any?) {
        // The generic arguments are unchecked; only the Left/Right split is tested at runtime.
        either as Either<PushTokenResult, SendbirdException>
        when (either) {
            is Either.Left<PushTokenResult> -> {
                val pushTokens = either.value.pushTokens
                val type = either.value.type.toPushTokenType()
                val hasMore = either.value.hasMore
                val token = either.value.token
                // The argument order must match the callback's constructor: tokens, type, hasMore,
                // then the next-page token.
                val successCallback = AddPushTokensSuccessCallback(pushTokens, type, hasMore, token)
                runOnThreadOption(handler, successCallback)
            }
            is Either.Right<SendbirdException> -> {
                val errorCallback = PushTokensErrorCallback(either)
                runOnThreadOption(handler, errorCallback)
            }
        }
    }
}
