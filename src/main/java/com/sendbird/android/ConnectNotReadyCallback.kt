/*
 * Fails a connect with a null user and error 800100. The message reports whether init was called
 * and whether database setup finished, read at invoke time.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.ConnectHandler

internal object ConnectNotReadyCallback : (ConnectHandler) -> Unit {
    override fun invoke(handler: ConnectHandler) {
        handler.onConnected(
            null, SendbirdException(
                "SendbirdChat is not ready yet..(SendbirdChat.init() called=${SendbirdChat.initCalled}, db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}.)",
                800100
            )
        )
    }
}
