/*
 * Reads a group channel's latest-message info as a function object that can be passed to
 * eitherGroupOrFeed.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.caching.LatestMessageInfo

internal object LatestMessageGetter : (GroupChannel) -> LatestMessageInfo? {
    override fun invoke(groupChannel: GroupChannel): LatestMessageInfo? =
        groupChannel.getLatestMessage()
}
