/*
 * Delivers a fixed SendbirdException, captured at construction, to a completion handler's
 * onResult.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

internal class CompletionErrorCallback2(
    private val error: SendbirdException
) : (CompletionHandler) -> Unit {
    override fun invoke(p1: CompletionHandler) {
        p1.onResult(error)
    }
}
