/*
 * Passes a stored members change-logs result and exception, either of which may be null, to a
 * MembersChangeLogsHandler.
 */
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MembersChangeLogsHandler
import com.sendbird.android.user.MembersChangeLogsResult

internal class MembersChangeLogsCallback(
    private val result: MembersChangeLogsResult?,
    private val exception: SendbirdException?,
    private val type: Byte
) : Function1<MembersChangeLogsHandler, Unit> {
    override fun invoke(handler: MembersChangeLogsHandler) {
        when (type.toInt()) {
            0 -> handler.onResult(result, exception)
            else -> handler.onResult(result, exception)
        }
    }
}
