/*
 * Fails a completion handler through onResult with a malformed-data exception stating that the
 * session key is not valid.
 */
package com.sendbird.android.push

import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.handler.CompletionHandler

object SessionKeyInvalidNotifier : (CompletionHandler) ->
Unit {
    override fun invoke(handler: CompletionHandler)
    {
        handler.onResult(SendbirdMalformedDataException("SessionKey is not valid"))
    }
}
