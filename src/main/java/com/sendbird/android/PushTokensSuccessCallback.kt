/*
 * Holds one successful page of push tokens. When invoked with a PushTokensHandler as Any?, it
 * delivers the tokens, type, hasMore and next-page token with a null error.
 */
package com.sendbird.android

import com.sendbird.android.handler.PushTokensHandler
import com.sendbird.android.push.PushTokenType

class AddPushTokensSuccessCallback(
    private val tokens: List<String>,
    private val type: PushTokenType,
    private val hasMore: Boolean,
    private val next: String,
) : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as PushTokensHandler).onResult(
            tokens,
            type,
            hasMore,
            next,
            null,
        )
    }
}
