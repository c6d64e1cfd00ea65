/*
 * Delivers a failed response to an AI agent message-templates handler as a null result plus the
 * failure's exception.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.handler.AIAgentMessageTemplatesResultHandler

internal class AIAgentMessageTemplatesFailureNotifier(private val response: Response<*>) :
    Function1<AIAgentMessageTemplatesResultHandler, Unit> {
    override fun invoke(handler: AIAgentMessageTemplatesResultHandler) {
        // The cast throws ClassCastException on any other Response kind, so build this only from a
        // Response.Failure.
        handler.onResult(null, (response as Response.Failure).e)
    }
}
