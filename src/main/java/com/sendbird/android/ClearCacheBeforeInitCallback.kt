/*
 * Fails a completion handler with error 800700, saying that clearCachedData() must be called
 * before the SDK is initialized. It holds no state.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

internal object ClearCacheBeforeInitCallback : (CompletionHandler) -> Unit {
    override fun invoke(handler: CompletionHandler) {
        handler.onResult(
            SendbirdException(
                "clearCachedData() should be called before initializing the SDK.",
                800700
            )
        )
    }
}
