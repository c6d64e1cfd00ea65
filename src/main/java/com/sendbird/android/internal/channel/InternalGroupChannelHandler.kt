/*
 * Adapts the public group channel handler to the internal callback set by forwarding each internal
 * callback it overrides to an optional delegate, unchanged. When the delegate is null, these
 * internal callbacks do nothing. The class is abstract and overrides none of the public
 * GroupChannelHandler callbacks, so a subclass still has to supply those itself.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.poll.PollVoteEvent

internal abstract class InternalGroupChannelHandler internal constructor(
    private val delegate: BaseInternalChannelHandler?,
) : GroupChannelHandler(), BaseInternalChannelHandler {
    override fun onCSATSubmitted(channel: BaseChannel) {
        delegate?.onCSATSubmitted(channel)
    }

    override fun onConversationHandedOff(channel: BaseChannel) {
        delegate?.onConversationHandedOff(channel)
    }

    override fun onFeedbackUpdated(message: BaseMessage) {
        delegate?.onFeedbackUpdated(message)
    }

    override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {
        delegate?.onLocalMessageCancelled(canceledMessage)
    }

    override fun onLocalMessageUpserted(upsertResult: MessageUpsertResult) {
        delegate?.onLocalMessageUpserted(upsertResult)
    }

    override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
        delegate?.onMessageOffsetTimestampChanged(channel)
    }

    override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        delegate?.onMessageUpdateAckReceived(channel, message)
    }

    override fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) {
        delegate?.onPollVoteAckReceived(channel, event)
    }
}
