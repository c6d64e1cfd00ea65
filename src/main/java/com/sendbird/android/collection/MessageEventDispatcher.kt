/*
 * Delivers one batch of message events from a channel to a collection handler, choosing the
 * callback by selector: 0 means added, 1 means deleted, and any other value means updated. Handler
 * kind and channel kind must pair up. A MessageCollectionHandler is called only for a
 * GroupChannel, a NotificationCollectionHandler only for a FeedChannel, and any other pairing does
 * nothing.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.message.BaseMessage

/**
 * @member selector <br> `0`: onMessagesAdded <br> `1`: onMessagesDeleted <br> other: onMessagesUpdated
 */
class MessageEventDispatcher(val channel: BaseChannel, val source: CollectionEventSource, val messages: List<BaseMessage>, val selector: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (selector) {
            0.toByte() -> {
                p1 as BaseMessageCollectionHandler
                // Group handlers get a MessageContext built from the source and from
                // messages[0].sendingStatus, so an empty list throws on that path. Feed handlers
                // get a NotificationContext from the source alone and never read messages[0].
                when (p1) {
                    is MessageCollectionHandler -> {
                        if (channel is GroupChannel) {
                            // The first message alone sets the status for the whole batch. For
                            // example, a batch of one pending and one succeeded message is
                            // reported with the pending status.
                            p1.onMessagesAdded(MessageContext(source, messages[0].sendingStatus), channel, messages)
                        }
                    }
                    is NotificationCollectionHandler -> {
                        if (channel is FeedChannel) {
                            p1.onMessagesAdded(NotificationContext(source), channel, messages)
                        }
                    }
                }
            }
            1.toByte() -> {
                p1 as BaseMessageCollectionHandler
                when (p1) {
                    is MessageCollectionHandler -> {
                        if (channel is GroupChannel) {
                            p1.onMessagesDeleted(MessageContext(source, messages[0].sendingStatus), channel, messages)
                        }
                    }
                    is NotificationCollectionHandler -> {
                        if (channel is FeedChannel) {
                            p1.onMessagesDeleted(NotificationContext(source), channel, messages)
                        }
                    }
                }
            }
            else -> {
                // This branch covers every selector other than 0 and 1, including negative values.
                kotlin.run {
                    p1 as BaseMessageCollectionHandler
                    when (p1) {
                        is MessageCollectionHandler -> {
                            if (channel is GroupChannel) {
                                p1.onMessagesUpdated(MessageContext(source, messages[0].sendingStatus), channel, messages)
                            }
                        }
                        is NotificationCollectionHandler -> {
                            if (channel is FeedChannel) {
                                p1.onMessagesUpdated(NotificationContext(source), channel, messages)
                            }
                        }
                    }
                }
            }
        }
    }
}
