/*
 * Produces the same failure as ConnectNotReadyCallback: a null user plus error 800100, with the
 * init-called and database-setup flags read at invoke time.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.ConnectHandler

internal object ConnectNotReadyRetryCallback : (ConnectHandler) -> Unit {
    override fun invoke(handler: ConnectHandler) {
        handler.onConnected(
            null, SendbirdException(
                "SendbirdChat is not ready yet..(SendbirdChat.init() called=${SendbirdChat.initCalled}, db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}.)",
                800100
            )
        )
    }
}
