/*
 * Sets one notification status on the stored messages of a channel that come before a timestamp
 * and are not already in that status. It uses the plain store for mode 0 and the SQLCipher store
 * for any other mode, and returns true.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.message.NotificationMessageStatus

internal class UpdateNotificationStatusLambda(
    private val dao: MessageDao,
    private val channelUrl: String,
    private val timestamp: Long,
    private val status: NotificationMessageStatus,
    private val mode: Byte,
) : Function0<Boolean> {
    override fun invoke(): Boolean = when (mode.toInt()) {
        0 -> {
            val dao =
                dao as MessageDaoImpl
            // Only messages whose status differs are loaded, so ones already in the target status
            // are not rewritten. Each loaded message gets its own update call.
            val messagesToBeUpdated = dao.loadNotMatchedStatusMessagesBeforeTs(channelUrl, timestamp, status)
            messagesToBeUpdated.forEach {
                it.notificationMessageStatus = status
                dao.update(channelUrl, it)
            }
            // Returns true even when no message needed a change.
            true
        }
        else -> {
            val dao =
                dao as SqlcipherMessageDaoImpl
            val messagesToBeUpdated = dao.loadNotMatchedStatusMessagesBeforeTs(channelUrl, timestamp, status)
            messagesToBeUpdated.forEach {
                it.notificationMessageStatus = status
                dao.update(channelUrl, it)
            }
            true
        }
    }
}
