/*
 * Keeps a JSON object and reports it to an unread-count handler as a fresh
 * AIAgentUnreadMessageCount with no error.
 */
package com.sendbird.android

import com.google.gson.JsonObject
import com.sendbird.android.aiagent.user.AIAgentUnreadMessageCount
import com.sendbird.android.handler.AIAgentGroupChannelGetUnreadMessageCountHandler

internal class AIAgentUnreadCountCallback(private val json: JsonObject) : Function1<AIAgentGroupChannelGetUnreadMessageCountHandler, Unit> {
    override fun invoke(handler: AIAgentGroupChannelGetUnreadMessageCountHandler) {
        // A new AIAgentUnreadMessageCount is built from the same JSON on each invocation.
        handler.onResult(
            AIAgentUnreadMessageCount(json),
            null
        )
    }
}
