/*
 * Fails init with code 800100, wrapping an IllegalStateException which says that a consecutive
 * SendbirdChat.init() call interrupted the current init.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler

internal object InitInterruptedFailureCallback : (InitResultHandler) -> Unit {
    override fun invoke(handler: InitResultHandler) {
        handler.onInitFailed(
            SendbirdException(
                IllegalStateException("ChatMainExecutor is disabled. Current init process interrupted from consecutive SendbirdChat.init() call."),
                800100
            )
        )
    }
}
