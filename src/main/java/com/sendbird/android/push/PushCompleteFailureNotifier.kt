/*
 * Reports a failed push request by calling onComplete with false and null.
 */
package com.sendbird.android.push

import com.sendbird.android.handler.PushRequestCompleteHandler

object PushCompleteFailureNotifier :
(PushRequestCompleteHandler) -> Unit {
    override fun invoke(handler: PushRequestCompleteHandler)
    {
        handler.onComplete(false, null)
    }
}
