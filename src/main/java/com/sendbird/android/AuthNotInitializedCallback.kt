/*
 * Fails authentication with a null user and error 800100. The message records whether init was
 * called and whether database setup finished.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.AuthenticationHandler

/**
 * This object holds no state, so the message flags are read each time it is invoked, not when it
 * is created.
 */
internal object AuthNotInitializedCallback : (AuthenticationHandler) -> Unit {
    override fun invoke(handler: AuthenticationHandler) {
        handler.onAuthenticated(
            null, SendbirdException(
                "SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=${SendbirdChat.initCalled}, db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}.)",
                800100
            )
        )
    }
}
