/*
 * Reports to a push request handler, through onError, that a connection must be made, using a
 * SendbirdException with code 800101.
 */
package com.sendbird.android.push

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushRequestCompleteHandler

object ConnectionRequiredNotifier : (PushRequestCompleteHandler) ->
Unit {
    override fun invoke(handler: PushRequestCompleteHandler)
    {
        handler.onError(
            SendbirdException(
                "Connection must be made.",
                800101
            )
        )
    }
}
