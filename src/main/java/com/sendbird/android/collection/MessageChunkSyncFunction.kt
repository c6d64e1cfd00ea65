/*
 * Applies a message chunk to a group channel in one of two modes. The sync-after check returns a
 * Boolean telling whether the chunk reaches the channel's latest message. The other mode replaces
 * the channel's chunk with this one and returns Unit.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.MessageChunk

internal class MessageChunkSyncFunction(
    val chunk: MessageChunk,
    val mode: Byte
) : (GroupChannel) -> Any? {

    override fun invoke(groupChannel: GroupChannel): Any? = when (mode) {
        MODE_SYNC_AFTER -> {
            // With no latest message, the timestamp becomes Long.MAX_VALUE, so the check is true
            // only if latestTs is Long.MAX_VALUE as well. Example: latestTs 2000 and a latest
            // message created at 1500 gives true.
            val latestTimestamp = groupChannel.getLatestMessage()?.createdAt ?: Long.MAX_VALUE
            chunk.latestTs >= latestTimestamp
        }
        else -> {
            // Every mode other than MODE_SYNC_AFTER takes this replace path, not only
            // MODE_REPLACE.
            Logger.devt(
                PredefinedTag.MESSAGE_SYNC,
                "replace with new chunk. ${groupChannel.getMessageChunk()}"
            )
            groupChannel.resetMessageChunk(chunk)
            Unit
        }
    }

    companion object {
        const val MODE_SYNC_AFTER = 0.toByte()
        const val MODE_REPLACE = 1.toByte()
    }
}
