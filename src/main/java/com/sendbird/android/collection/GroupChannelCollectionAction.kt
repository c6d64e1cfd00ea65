/*
 * Function object bound to one GroupChannelCollection whose selector picks one of three jobs.
 * Selector 0 answers a channel-list callback. Selector 1 returns the collection filter's belongsTo
 * verdict for a channel, and any other value returns whether the collection's channel list already
 * contains the channel.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelsCallbackHandler

class GroupChannelCollectionAction(val collection: GroupChannelCollection, val selector: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0.toByte() -> {
                val handler = p1 as GroupChannelsCallbackHandler
                // A disposed collection gets an error with code 800600 instead of an empty list.
                if (collection.isDisposed) {
                    val exception = SendbirdException(
                        "Collection has been disposed.",
                        800600
                    )
                    handler.onResult(null, exception)
                } else {
                    handler.onResult(listOf(), null)
                }
            }
            1.toByte() -> {
                val groupChannel = p1 as GroupChannel
                collection.filter.belongsTo(groupChannel)
            }
            else -> {
                kotlin.run {
                    val groupChannel = p1 as GroupChannel
                    collection.channels.let {
                        // The contains check runs while holding the lock on the channels object,
                        // so it is serialized with other code that synchronizes on that same
                        // object.
                        synchronized(it) {
                            collection.channels
                                .contains(groupChannel)
                        }
                    }
                }
            }
        }
    }
}
