/*
 * Function object that returns a group channel's message chunk, which may be null.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel

object MessageChunkGetter2 : Function1<GroupChannel, MessageChunk?> {
    override fun invoke(channel: GroupChannel): MessageChunk? {
        return channel.messageChunk
    }
}
