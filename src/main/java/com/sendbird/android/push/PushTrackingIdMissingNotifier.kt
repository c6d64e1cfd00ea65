/*
 * Fails a completion handler through onResult with a malformed-data exception saying the push
 * tracking id is not available.
 */
package com.sendbird.android.push

import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.handler.CompletionHandler

object PushTrackingIdMissingNotifier : (CompletionHandler) ->
Unit {
    override fun invoke(handler: CompletionHandler)
    {
        handler.onResult(SendbirdMalformedDataException("Push tracking id is not available."))
    }
}
