/*
 * Calls onResult with the stored SendbirdException on a CompletionHandler received as Any?; any
 * other receiver type makes the cast throw.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

class SendbirdExceptionCompletionCallback(val exception: SendbirdException) : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as CompletionHandler).onResult(exception)
    }
}
