/*
 * Wraps a source id and its template list, which may be null, into one result object and passes it
 * to the templates handler with a null error.
 */
package com.sendbird.android

import com.sendbird.android.handler.AIAgentMessageTemplatesResultHandler
import com.sendbird.android.template.AIAgentMessageTemplatesResult

import java.util.ArrayList

internal class AIAgentMessageTemplatesCallback(
    private val sourceId: String,
    private val templates: ArrayList<AIAgentMessageTemplate>?
) : (AIAgentMessageTemplatesResultHandler) -> Unit {
    override fun invoke(p1: AIAgentMessageTemplatesResultHandler) {
        p1.onResult(AIAgentMessageTemplatesResult(sourceId, templates), null)
    }
}
