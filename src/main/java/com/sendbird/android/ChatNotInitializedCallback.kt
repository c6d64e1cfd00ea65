/*
 * Reports a SendbirdException with code 800100 to a CompletionHandler received as Any?. The
 * exception's message tells the caller to run SendbirdChat.init() first.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

object ChatNotInitializedCallback : Function1<Any?, Unit> {
    override fun invoke(handler: Any?) {
        (handler as CompletionHandler).onResult(
            SendbirdException(
                "SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().",
                800100,
            ),
        )
    }
}
