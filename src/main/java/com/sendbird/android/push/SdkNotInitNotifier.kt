/*
 * Fails a completion handler with code 800100, putting the initCalled value read at invocation
 * time into the message.
 */
package com.sendbird.android.push

import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

object SdkNotInitNotifier : (CompletionHandler) ->
Unit {
    override fun invoke(handler: CompletionHandler)
    {
        handler.onResult(
            SendbirdException("SendbirdChat.init() is not finished. initCalled: ${SendbirdChat.initCalled}", 800100)
        )
    }
}
