/*
 * Runs a batch write on one channel's rows in the plain message store, chosen by mode. Mode 0
 * deletes the given messages, mode 1 applies polls to the stored messages, and any other mode
 * upserts the given messages. items must hold Poll elements for mode 1 and BaseMessage elements
 * otherwise; a wrong element type throws when that element is used.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.poll.Poll

internal class BatchUpsertLambda(
    private val items: List<Any>,
    private val dao: MessageDaoImpl,
    private val channelUrl: String,
    private val mode: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode.toInt()) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val messagesToDelete = items as List<BaseMessage>
            // Returns the per-message delete results as a list, in input order.
            messagesToDelete.map {
                dao.deleteLocalMessage(channelUrl, it)
            }
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val list = items as List<Poll>
            for (item in list) {
                // A poll whose message is not stored locally is skipped. Only messages that
                // applyPoll reports as changed are written back.
                val localMessage = dao.get(channelUrl, item.messageId) ?: continue
                if (localMessage.applyPoll(item)) {
                    dao.upsert(channelUrl, localMessage)
                }
            }
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val list = items as List<BaseMessage>
            for (item in list) {
                dao.upsert(channelUrl, item)
            }
            // Returns true after every message has been upserted.
            true
        }
    }
}
