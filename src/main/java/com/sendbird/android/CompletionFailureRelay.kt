/*
 * Like CompletionErrorRelay, but wraps the incoming SendbirdException in a
 * SendbirdExceptionCompletionCallback before giving it and the stored CompletionHandler to
 * runOnThreadOption.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

class CompletionFailureRelay(val handler: CompletionHandler) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val e = SendbirdExceptionCompletionCallback(it as SendbirdException)
        runOnThreadOption(handler, e)
    }
}
