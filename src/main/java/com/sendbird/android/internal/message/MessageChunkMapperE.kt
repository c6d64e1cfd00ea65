/*
 * Returns the messageChunk of the given group channel, unchanged, as an Any value.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.channel.GroupChannel

object MessageChunkMapperE : (GroupChannel) ->
Any? {
    override fun invoke(channel: GroupChannel): Any? {
        return channel.messageChunk
    }
}
