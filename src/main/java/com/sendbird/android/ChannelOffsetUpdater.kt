/*
 * Hands a prepared String-to-Long map to a receiver passed in as Any?. Byte 0 sends it to an
 * unread-item-count handler, bytes 1 to 4 send it to a metadata handler, and any other byte treats
 * the receiver as a GroupChannel whose lastSeenAt offset is set from the map.
 */
package com.sendbird.android

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageOffset
import com.sendbird.android.handler.GroupChannelGetUnreadItemCountHandler
import com.sendbird.android.handler.MetaDataHandler

// [type] selects which receiver the map is delivered to.
class ChannelOffsetUpdater(val type: Byte, private val data: Map<String, Long>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type.toInt()) {
            0 -> {
                (value as GroupChannelGetUnreadItemCountHandler).onResult(data, null)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (value as MetaDataHandler).onResult(data as Map<String, String>?, null)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (value as MetaDataHandler).onResult(data as Map<String, String>?, null)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (value as MetaDataHandler).onResult(data as Map<String, String>?, null)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (value as MetaDataHandler).onResult(data as Map<String, String>?, null)
            }
            else -> {
                val channel = value as GroupChannel
                // Per-custom-type value first, falling back to the global one.
                val lastSeenAt = data[channel.customType] ?: data["global"]
                // If both lookups miss, let skips the update. Otherwise only lastSeenAt is
                // replaced, in a copy of the current offset.
                lastSeenAt?.let { channel.parseMessageOffset(channel.messageOffset.copy(lastSeenAt = it)) }
            }
        }
    }
}
