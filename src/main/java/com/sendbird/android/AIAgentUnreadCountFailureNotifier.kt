/*
 * Reports a failed unread-count request to its handler as a null count together with the failure's
 * exception.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.handler.AIAgentGroupChannelGetUnreadMessageCountHandler

internal class AIAgentUnreadCountFailureNotifier(private val response: Response<*>) : Function1<AIAgentGroupChannelGetUnreadMessageCountHandler, Unit> {
    override fun invoke(handler: AIAgentGroupChannelGetUnreadMessageCountHandler) {
        // Only a Response.Failure is valid here; a success response makes this cast throw.
        handler.onResult(null, (response as Response.Failure).e)
    }
}
