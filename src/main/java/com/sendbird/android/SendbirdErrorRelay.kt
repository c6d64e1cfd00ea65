/*
 * Receives a SendbirdException as Any?, wraps it in a CompletionErrorAction, and gives that and
 * the stored CompletionHandler to runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

class SendbirdErrorRelay(val handler: CompletionHandler) : Function1<Any?, Unit> {
    override fun invoke(e: Any?) {
        val a = CompletionErrorAction(e as SendbirdException)
        runOnThreadOption(handler, a)
    }
}
