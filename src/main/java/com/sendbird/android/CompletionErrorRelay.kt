/*
 * Receives a SendbirdException as Any?, wraps it in a CompletionErrorCallback, and gives that
 * callback and the stored handler to runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

class CompletionErrorRelay(val handler: CompletionHandler) : Function1<Any?, Unit> {
    override fun invoke(e: Any?) {
        val c = CompletionErrorCallback(e as SendbirdException)
        runOnThreadOption(handler, c)
    }
}
