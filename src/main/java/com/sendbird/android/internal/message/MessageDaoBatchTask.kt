/*
 * Performs one batch of local message writes for a single channel, picking the operation from
 * kind. The return type depends on the branch taken, so callers must match it to the kind they
 * passed.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.poll.Poll

class MessageDaoBatchTask(
    private val items: List<*>,
    private val dao: SqlcipherMessageDaoImpl,
    private val channelUrl: String,
    private val kind: Byte
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0.toByte() -> {
                // Yields one deleteLocalMessage result per input message, in list order.
                return (items as List<BaseMessage>).map {
                    dao.deleteLocalMessage(channelUrl, it)
                }
            }
            1.toByte() -> {
                (items as List<Poll>).forEach {
                    // A poll with no stored message, or one for which applyPoll returns false,
                    // causes no write.
                    dao.get(channelUrl, it.messageId)?.run {
                        if (applyPoll(it)) dao.upsert(
                            channelUrl = channelUrl,
                            message = this
                        )
                    }
                }
                return Unit
            }
            else -> {
                (items as List<BaseMessage>).forEach { message ->
                    dao.upsert(channelUrl, message)
                }
                return true
            }
        }
    }
}
