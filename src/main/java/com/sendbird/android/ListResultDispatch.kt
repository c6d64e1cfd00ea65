/*
 * Holds one list and, on invoke, casts the given handler to the type picked by kind and passes it
 * the list, with a null error wherever the callback takes one. Kinds 4 and 5 both go to
 * GroupChannelsCallbackHandler, kind 7 reports the list as added channels under a fixed
 * channel-changelog context, and 8 or any other value walk the list element by element to a
 * BaseInternalChannelHandler.
 */
package com.sendbird.android

import com.sendbird.android.auth.handler.AuthUserEventHandler
import com.sendbird.android.collection.CollectionEventSource
import com.sendbird.android.collection.EventDetail
import com.sendbird.android.collection.GroupChannelContext
import com.sendbird.android.handler.ConversationListHandler
import com.sendbird.android.handler.FeedChannelsCallbackHandler
import com.sendbird.android.handler.GroupChannelCollectionHandler
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.handler.RemoveFailedMessagesHandler
import com.sendbird.android.handler.ReportCategoryInfoListHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.channel.BaseInternalChannelHandler

/**
 * The list's element type is not checked here; each branch's handler decides what the elements
 * must be.
 */
internal class ListResultDispatch(
    list: List<*>,
    kind: Byte,
) : (Any?) -> Unit {

    private val kind: Byte
    private val items: List<*>

    override operator fun invoke(handler: Any?) {
        when (kind.toInt()) {
            0 -> {
                val temp = handler as ReportCategoryInfoListHandler
                temp.onResult(this.items, null)
            }

            // This callback has no error parameter, so the list is the only value delivered.
            1 -> {
                val temp = handler as AuthUserEventHandler
                temp.onFriendsDiscovered(this.items)
            }

            2 -> {
                val temp = handler as ConversationListHandler
                temp.onResult(this.items, null)
            }

            3 -> {
                val temp = handler as FeedChannelsCallbackHandler
                temp.onResult(this.items, null)
            }

            4 -> {
                val temp = handler as GroupChannelsCallbackHandler
                temp.onResult(this.items, null)
            }

            5 -> {
                val temp = handler as GroupChannelsCallbackHandler
                temp.onResult(this.items, null)
            }

            6 -> {
                val temp = handler as RemoveFailedMessagesHandler
                temp.onResult(this.items, null)
            }

            7 -> {
                val temp = handler as GroupChannelCollectionHandler
                // The context is always the channel-changelog source and detail, whatever produced
                // the list.
                val context = GroupChannelContext(
                    CollectionEventSource.CHANNEL_CHANGELOG,
                    EventDetail.ChannelChangelogs
                )
                temp.onChannelsAdded(context, this.items)
            }

            8 -> {
                val temp = handler as BaseInternalChannelHandler
                val list: List<*> = this.items
                // An empty list makes no calls; an element that is not a MessageUpsertResult
                // throws at the cast after earlier elements have already been delivered.
                for (u in list) {
                    temp.onLocalMessageUpserted(u as MessageUpsertResult)
                }
            }

            else -> {
                // Same per-element delivery as kind 8, used for 9 and any other unmatched byte.
                val temp = handler as BaseInternalChannelHandler
                val list: List<*> = this.items
                for (u in list) {
                    temp.onLocalMessageUpserted(u as MessageUpsertResult)
                }
            }
        }
    }

    /**
     * Placed after invoke, but still runs at construction, so both fields are set before any call.
     */
    init {
        this.items = list
        this.kind = kind
    }
}
