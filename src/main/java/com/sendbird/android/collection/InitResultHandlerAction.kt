/*
 * Delivers an error result with no messages to a MessageCollectionInitHandler. Selector 0 delivers
 * it as the cache-stage result, and any other selector delivers it as the API-stage result.
 */
package com.sendbird.android.collection

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionInitHandler

/**
 * @member selector <br> `0`: onCacheResult <br> `1`: onApiResult
 */
class InitResultHandlerAction(val result: Either.Right<*>, val selector: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (selector) {
            0.toByte() -> {
                p1 as MessageCollectionInitHandler
                // result.value must be a SendbirdException, or this cast throws.
                p1.onCacheResult(null, result.value as SendbirdException)
            }
            else -> {
                p1 as MessageCollectionInitHandler
                p1.onApiResult(null, result.value as SendbirdException)
            }
        }
    }
}
