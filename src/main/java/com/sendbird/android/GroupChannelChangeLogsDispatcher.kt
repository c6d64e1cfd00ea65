/*
 * Field for field the same as GroupChannelChangeLogsCallback: it stores one change-logs outcome
 * and replays it into a GroupChannelChangeLogsHandler.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelChangeLogsHandler

internal class GroupChannelChangeLogsDispatcher(
    private val updatedLogs: List<*>?,
    private val deletedLogs: List<*>?,
    private val hasMore: Boolean,
    private val token: String?,
    private val exception: SendbirdException?
) : Function1<GroupChannelChangeLogsHandler, Unit> {
    override fun invoke(handler: GroupChannelChangeLogsHandler) {
        // Every stored value, any of them possibly null, is passed through untouched.
        handler.onResult(updatedLogs, deletedLogs, hasMore, token, exception)
    }
}
