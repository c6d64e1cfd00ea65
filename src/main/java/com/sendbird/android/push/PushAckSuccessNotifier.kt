/*
 * Signals a successful push acknowledgement by calling onResult with no exception.
 */
package com.sendbird.android.push

import com.sendbird.android.handler.CompletionHandler

object PushAckSuccessNotifier : (CompletionHandler) -> Unit {
    override fun invoke(handler: CompletionHandler)
     = handler.onResult(null)
}
