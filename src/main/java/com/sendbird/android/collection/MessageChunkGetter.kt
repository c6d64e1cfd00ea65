/*
 * Reads a group channel's stored message chunk as a function object that can be passed to
 * eitherGroupOrFeed.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

internal object MessageChunkGetter : (GroupChannel) -> MessageChunk? {
    override fun invoke(groupChannel: GroupChannel): MessageChunk? =
        groupChannel.getMessageChunk()
}
