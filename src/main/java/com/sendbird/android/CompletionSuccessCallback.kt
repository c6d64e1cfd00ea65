/*
 * Signals success to a CompletionHandler received as Any? by calling onResult with a null
 * exception.
 */
package com.sendbird.android

import com.sendbird.android.handler.CompletionHandler

object CompletionSuccessCallback : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as CompletionHandler).onResult(null)
    }
}
