/*
 * Reports to a push request handler, via onError, a SendbirdException saying the token is null and
 * must be supplied.
 */
package com.sendbird.android.push

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PushRequestCompleteHandler

object TokenMissingNotifier : (PushRequestCompleteHandler) ->
Unit {
    override fun invoke(handler: PushRequestCompleteHandler)
    {
        handler.onError(SendbirdException("token is null. you have to fill token value."))
    }
}
