/*
 * Function object that pushes a fixed message list from one collection to its listeners. Selectors
 * 0, 2, 4 and 6 report the messages as added with source MESSAGE_FILL. Selectors 1, 3, 5 and any
 * value outside 0 to 6 report them as updated with source EVENT_MESSAGE_SENT.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

class MessageCollectionNotifier(val collection: BaseMessageCollection, val messages: List<BaseMessage>, val selector: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (selector) {
            0.toByte() -> {
                // The argument is only cast here, which throws ClassCastException if it is not a
                // BaseMessageCollection. Notifications always go to the bound collection, not to
                // the argument.
                p1 as BaseMessageCollection
                collection.notifyAddedMessages(CollectionEventSource.MESSAGE_FILL, messages, true)
            }
            1.toByte() -> {
                p1 as BaseMessageCollection
                collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, messages)
            }
            2.toByte() -> {
                p1 as BaseMessageCollection
                collection.notifyAddedMessages(CollectionEventSource.MESSAGE_FILL, messages, true)
            }
            3.toByte() -> {
                p1 as BaseMessageCollection
                collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, messages)
            }
            4.toByte() -> {
                p1 as BaseMessageCollection
                collection.notifyAddedMessages(CollectionEventSource.MESSAGE_FILL, messages, true)
            }
            5.toByte() -> {
                p1 as BaseMessageCollection
                collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, messages)
            }
            6.toByte() -> {
                p1 as BaseMessageCollection
                collection.notifyAddedMessages(CollectionEventSource.MESSAGE_FILL, messages, true)
            }
            else -> {
                kotlin.run {
                    p1 as BaseMessageCollection
                    collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, messages)
                }
            }
        }
    }
}
