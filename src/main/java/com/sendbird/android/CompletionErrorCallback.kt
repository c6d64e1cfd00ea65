/*
 * Hands the stored SendbirdException to a CompletionHandler received as Any?; any other receiver
 * makes the cast throw.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

class CompletionErrorCallback(val exception: SendbirdException) : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as CompletionHandler).onResult(exception)
    }
}
